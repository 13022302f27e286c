package com.sdk.base.framework.async.priority;

/**
 * What the main-thread handler gets: the task and its result (data[0]) or progress values.
 */
final class TaskMessage {
	final PriorityAsyncTask task;
	final Object[] data;

	TaskMessage(PriorityAsyncTask task, Object... data) {
		this.task = task;
		this.data = data;
	}
}
