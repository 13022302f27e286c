package com.mirotro.temper.utils

import android.app.Activity
import java.util.Stack

/**
 * Stack of the live activities, fed by App's lifecycle tracking; the top one is the current activity.
 */
class AppManager private constructor() {

    private val activityStack = Stack<Activity>()

    fun addActivity(activity: Activity) {
        activityStack.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activityStack.remove(activity)
    }

    fun currentActivity(): Activity? = if (activityStack.isEmpty()) null else activityStack.lastElement()

    companion object {
        private val instance by lazy { AppManager() }

        fun getAppManager(): AppManager = instance
    }
}
