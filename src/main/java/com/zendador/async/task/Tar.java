/*
 * Method annotation kept at run time so reflection can read its target strings.
 */
package com.zendador.async.task;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 目标列表
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Tar {
	/**
	 * Has no default, so every use of the annotation must list its targets.
	 */
	public String[] value();
}
