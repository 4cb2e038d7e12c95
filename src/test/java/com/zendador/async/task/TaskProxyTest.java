/*
 * The test object serves as the proxy target. Task 1 logs every stage, and task 2 blocks in its
 * first entry so that cancelling can be seen.
 */
package com.zendador.async.task;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import org.junit.Test;

public class TaskProxyTest {
	Vector<Object> log = new Vector<>();
	/**
	 * Released by post in task 1 or by the first block entry in task 2.
	 */
	CountDownLatch reached = new CountDownLatch(1);
	Thread worker;
	TaskProxy proxy = new TaskProxy(this);

	@Pre({1, 2}) public void pre() { log.add("pre"); }
	@Proc(1) @Tar({"a", "b"}) public String proc(String s) { log.add(s); return s + "!"; }
	@Prog({1, 2}) public void prog(int done, int total) { log.add(done + "/" + total); }
	@Post({1, 2}) public void post(Object result) { log.add(result); reached.countDown(); }
	@Proc(2) @Tar({"x", "y"}) public void block(String s) {
		log.add(s);
		worker = Thread.currentThread();
		reached.countDown();
		// Cancelling ends the sleep. The next call then stops the task, so "y", progress and post
		// never log.
		try { Thread.sleep(5000); } catch (InterruptedException e) { }
	}

	@Test(timeout = 4000) public void runsTask() throws Exception {
		proxy.execute(1);
		// Task 2 is not running, so nothing is interrupted.
		proxy.cancle(2);
		reached.await();
		assertEquals(asList("pre", "a", "1/2", "b", "2/2", "b!"), log);
	}

	@Test(timeout = 4000) public void cancelsTask() throws Exception {
		proxy.execute(2);
		reached.await();
		proxy.cancle(2);
		// Waits for the thread to finish before the log is checked.
		worker.join();
		assertEquals(asList("pre", "x"), log);
	}
}
