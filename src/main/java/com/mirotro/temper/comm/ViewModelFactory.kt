/*
 * Builds each requested ViewModel through its public no-argument constructor, so every ViewModel
 * it serves needs one.
 */
package com.mirotro.temper.comm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory : ViewModelProvider.NewInstanceFactory(){
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return modelClass.newInstance()
    }
}
