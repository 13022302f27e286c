/*
 * FutureTask that reports a PriorityAsyncTask's outcome once the computation ends, normally, by
 * exception or by cancellation.
 */
package com.sdk.base.framework.async.priority;

import com.sdk.base.framework.async.log.SdkLog;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

final class TaskFuture<Result> extends FutureTask<Result> {
	private PriorityAsyncTask task;

	TaskFuture(PriorityAsyncTask task, Callable<Result> callable) {
		super(callable);
		this.task = task;
	}

	/**
	 * 回调任务队列中的结果
	 */
	@Override
	protected final void done() {
		Result result;
		try {
			// done runs only after completion, so get returns at once; it throws if the callable
			// failed or was cancelled, leading to a null post.
			result = get();
			if (!task.resultSkipped.get()) {
				task.postResult(result);
			}
		} catch (Exception e) {
			if (!task.resultSkipped.get()) {
				task.postResult(null);
			}
			SdkLog.error("PriorityAsyncTask", e.getMessage(), task.logEnabled);
		}
	}
}
