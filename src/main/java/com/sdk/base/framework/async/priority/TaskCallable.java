package com.sdk.base.framework.async.priority;

import java.util.concurrent.Callable;

/**
 * A Callable that carries the parameters given to execute().
 */
abstract class TaskCallable<Params, Result> implements Callable<Result> {
	Params[] params;
}
