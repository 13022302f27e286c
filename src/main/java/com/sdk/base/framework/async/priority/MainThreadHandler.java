/*
 * Handler bound to the main Looper that unpacks TaskMessage objects and calls back into their
 * task: what 1 passes data[0] to finish, what 2 passes the whole data array to onProgressUpdate.
 */
package com.sdk.base.framework.async.priority;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class MainThreadHandler extends Handler {

	@Override
	public final void handleMessage(Message msg) {
		TaskMessage asyncObject = (TaskMessage) msg.obj;
		switch (msg.what) {
		case 1:
			asyncObject.task.finish(asyncObject.data[0]);
			break;
		case 2:
			asyncObject.task.onProgressUpdate(asyncObject.data);
			break;
		}

	}

	MainThreadHandler() {
		super(Looper.getMainLooper());
	}

}
