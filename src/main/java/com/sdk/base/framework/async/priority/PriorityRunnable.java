/*
 * Gives each job a priority and a process-wide sequence number so that a priority queue takes jobs
 * in a fixed order.
 */
package com.sdk.base.framework.async.priority;

import java.util.concurrent.atomic.AtomicLong;

/**
 * A job with a priority: higher runs first, equal priorities in submission order.
 */
final class PriorityRunnable implements Runnable, Comparable<PriorityRunnable> {
	private static final AtomicLong SEQ = new AtomicLong();
	private final long seq = SEQ.getAndIncrement();
	final int priority;
	private final Runnable runnable;

	PriorityRunnable(int priority, Runnable runnable) {
		this.priority = priority;
		this.runnable = runnable;
	}

	@Override
	public void run() {
		runnable.run();
	}

	@Override
	public int compareTo(PriorityRunnable other) {
		if (priority != other.priority) {
			// With priorities 5 and 0 this returns -1, so the 5 goes to the queue head.
			return priority > other.priority ? -1 : 1;
		}
		// Ties go to the job created first.
		return Long.compare(seq, other.seq);
	}
}
