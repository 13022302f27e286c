package com.sdk.base.framework.async.priority;

/**
 * Runs the task's doInBackground on the worker thread; TaskFuture posts the result.
 */
final class BackgroundCallable<Params, Result> extends TaskCallable<Params, Result> {
	private final PriorityAsyncTask<Params, ?, Result> task;

	BackgroundCallable(PriorityAsyncTask<Params, ?, Result> task) {
		this.task = task;
	}

	@Override
	public Result call() throws Exception {
		return task.doInBackground(params);
	}
}
