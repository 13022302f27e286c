/*
 * Runs jobs on up to five threads; jobs that wait while all five are busy are taken by
 * PriorityRunnable order.
 */
package com.sdk.base.framework.async.priority;

import java.util.concurrent.Executor;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A fixed pool that takes queued jobs by priority (see PriorityRunnable).
 */
final class PriorityExecutor implements Executor {
	private static final int POOL_SIZE = 5;
	private final ThreadPoolExecutor executor = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, 1, TimeUnit.SECONDS,
			new PriorityBlockingQueue<Runnable>());

	PriorityExecutor() {
		// Even the five core threads end after one idle second.
		executor.allowCoreThreadTimeOut(true);
	}

	@Override
	public void execute(Runnable runnable) {
		// Plain Runnables get priority 0, since the priority queue needs Comparable elements.
		executor.execute(runnable instanceof PriorityRunnable ? runnable : new PriorityRunnable(0, runnable));
	}
}
