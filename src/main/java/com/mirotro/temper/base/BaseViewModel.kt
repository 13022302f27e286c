/*
 * Holds the UI events that BaseFragment observes: one lazily created SingleLiveEvent each for a
 * loading-dialog message, a dismiss signal and toast text.
 */
package com.mirotro.temper.base

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import com.mirotro.temper.comm.SingleLiveEvent

open class BaseViewModel : ViewModel(), LifecycleObserver {

    val defUI: UIChange by lazy { UIChange() }

    inner class UIChange{
        val showDialog: SingleLiveEvent<String> by lazy { SingleLiveEvent<String>() }
        val dismissDialog: SingleLiveEvent<Void> by lazy { SingleLiveEvent<Void>() }
        val toastEvent: SingleLiveEvent<String> by lazy { SingleLiveEvent<String>() }
    }

}
