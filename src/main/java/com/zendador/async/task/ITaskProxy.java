/*
 * Declares one operation: cancelling a task chosen by its integer number.
 */
package com.zendador.async.task;

/**
 * 任务代理，可按编号取消任务
 */
public interface ITaskProxy {
	public void cancle(int taskNo);
}
