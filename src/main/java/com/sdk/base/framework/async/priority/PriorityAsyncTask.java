/*
 * Runs doInBackground through one shared static executor and hands results and progress to the
 * main thread. execute stores params on the worker callable and submits the task's TaskFuture;
 * when the future completes, TaskFuture.done calls postResult, which sends message 1 to the
 * main-thread handler, while publishProgress sends message 2. A second execute on the same
 * instance throws IllegalStateException.
 */
package com.sdk.base.framework.async.priority;

import com.sdk.base.framework.config.SdkConfig;

import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 带队列的异步任务队列
 * 
 * */
public abstract class PriorityAsyncTask<Params, Progress, Result> {

	private static final MainThreadHandler mainHandler = new MainThreadHandler();
	/**
	 * 是否已被取消
	 * */
	final AtomicBoolean cancelled = new AtomicBoolean();
	/**
	 * 置位后 done() 不再投递结果
	 */
	final AtomicBoolean resultSkipped = new AtomicBoolean();
	/**
	 * 当前异步任务执行队列
	 * */
	private static Executor defaultExecutor = new PriorityExecutor();

	private volatile boolean executed = false;
	protected Boolean logEnabled = SdkConfig.logEnabled;

	private final TaskCallable<Params, Result> worker = new BackgroundCallable(this);
	/**
	 * 为任务队列提供能被取消的任务,并在任务完成后投递结果
	 * */
	private final FutureTask<Result> future = new TaskFuture<Result>(this,
			worker);

	/**
	 * 将结果发送到主线程,并原样返回
	 * */
	Result postResult(Result result) {
		mainHandler.obtainMessage(1, new TaskMessage(this, result)).sendToTarget();
		return result;
	}

	/**
	 * 任务结束时在主线程调用,只读取取消状态
	 * */
	void finish(Result result) {
		cancelled.get();
	}

	public void cancel() {
		cancel(true);
	}

	protected void onProgressUpdate(Progress... values) {
	}

	/**
	 * 取消任务,按参数决定是否中断正在执行的线程
	 * */
	public final boolean cancel(boolean mayInterruptIfRunning) {
		cancelled.set(true);
		// The flag is set first, so publishProgress stops posting even if future.cancel returns
		// false because the task already finished.
		return future.cancel(mayInterruptIfRunning);
	}

	protected abstract Result doInBackground(Params... values);

	/**
	 * 任务被取消则返回 true,否则返回 false
	 */
	public final boolean isCancelled() {
		return cancelled.get();
	}

	/**
	 * 执行任务队列中的任务
	 * */
	public final PriorityAsyncTask<Params, Progress, Result> execute(
			Params... params) {
		Executor executor = defaultExecutor;
		if (executed) {
			throw new IllegalStateException(
					"Cannot execute task: the task is already executed.");
		}
		executed = true;
		// Params are stored before submission so they are in place when the future runs the
		// callable.
		worker.params = params;
		executor.execute(new PriorityRunnable(0, future));
		return this;
	}

	protected final void publishProgress(Progress... values) {
		// Progress published after cancel is dropped instead of being sent as message 2.
		if (!cancelled.get())
			mainHandler.obtainMessage(2, new TaskMessage(this, values)).sendToTarget();
	}

}
