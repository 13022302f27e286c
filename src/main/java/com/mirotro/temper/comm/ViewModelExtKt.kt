/*
 * Runs a suspend block in the ViewModel's scope. Any uncaught failure goes to ExceptionUtil and
 * then to onError, and onComplete runs after the block ends whether it succeeded or threw.
 */
package com.mirotro.temper.comm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun ViewModel.launch(block: suspend CoroutineScope.() -> Unit) = launch(block, {}, {})

/**
 * Launch a new coroutine
 * [onError] call on error
 */
fun ViewModel.launch(
    block: suspend CoroutineScope.() -> Unit,
    onError: (Throwable) -> Unit = {},
    onComplete: () -> Unit = {}
) {
    val errorHandler = CoroutineExceptionHandler { _, exception ->
        ExceptionUtil.catchException(exception)
        onError(exception)
    }
    viewModelScope.launch(errorHandler) {
        try {
            block()
        } finally {
            // This finally runs before the handler sees the exception, so onComplete fires before
            // onError.
            onComplete()
        }
    }
}
