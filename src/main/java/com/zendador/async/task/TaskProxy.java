/*
 * Runs the target object's public methods that are annotated for a given task number: Pre methods
 * run at once on the caller's thread, then Proc, Prog and Post methods run on a new thread
 * recorded in running. Cancelling removes that record and interrupts the thread. Each later call
 * on the thread then finds it is no longer recorded and stops.
 */
package com.zendador.async.task;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 任务代理，按编号执行或取消任务
 */
public class TaskProxy implements ITaskProxy {
	private final Object target;
	private final Map<Integer, Thread> running = new ConcurrentHashMap<>();

	public TaskProxy(Object target) {
		this.target = target;
	}

	public void execute(int taskNo) {
		try {
			for (Method m : methods(Pre.class, taskNo))
				m.invoke(target);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		Thread thread = new Thread() {
			public void run() {
				try {
					Object result = null;
					for (Method m : methods(Proc.class, taskNo)) {
						Tar tar = m.getAnnotation(Tar.class);
						// Without Tar there is one null entry, so the method runs once; with Tar
						// {"a","b"} it runs twice and Prog gets (1,2) then (2,2).
						Object[] entries = tar == null ? new Object[1] : tar.value();
						for (int i = 0; i < entries.length; i++) {
							result = call(taskNo, m, entries[i]);
							for (Method prog : methods(Prog.class, taskNo))
								call(taskNo, prog, i + 1, entries.length);
						}
					}
					// result holds the value of the last Proc call, or null if no Proc method
					// matched.
					for (Method m : methods(Post.class, taskNo))
						call(taskNo, m, result);
				} catch (Exception e) {
					// A cancelled or replaced task fails with InterruptedException from call,
					// which is dropped here.
					if (running.get(taskNo) == this)
						throw new RuntimeException(e);
				} finally {
					// Removes only if still mapped to this thread, so a newer run with the same
					// number stays recorded.
					running.remove(taskNo, this);
				}
			}
		};
		// Recorded before start, or the thread's first call could find no entry and stop.
		running.put(taskNo, thread);
		thread.start();
	}

	public void cancle(int taskNo) {
		Thread thread = running.remove(taskNo);
		if (thread != null)
			thread.interrupt();
	}

	private List<Method> methods(Class<? extends Annotation> type, int taskNo) throws Exception {
		List<Method> list = new ArrayList<>();
		for (Method m : target.getClass().getMethods()) {
			Annotation a = m.getAnnotation(type);
			if (a != null)
				for (int no : (int[]) type.getMethod("value").invoke(a))
					if (no == taskNo)
						list.add(m);
		}
		return list;
	}

	private Object call(int taskNo, Method m, Object... args) throws Exception {
		if (running.get(taskNo) != Thread.currentThread())
			throw new InterruptedException();
		// Pads with nulls or cuts args to the parameter count, so a method may declare fewer
		// parameters.
		return m.invoke(target, Arrays.copyOf(args, m.getParameterCount()));
	}
}
