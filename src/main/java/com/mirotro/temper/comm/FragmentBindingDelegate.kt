/*
 * Binds a fragment's existing view to a ViewBinding class on first read, using that class's static
 * bind(View) method. It caches the binding and clears it when the view lifecycle is destroyed, so
 * the next read rebinds the new view.
 */
package com.mirotro.temper.comm

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentBindingDelegate<VB: ViewBinding>(private val clazz: Class<VB>) : ReadOnlyProperty<Fragment, VB> {
    private var _binding: VB? = null
    private val binding get() = _binding!!

    private var isInitialized = false

    override fun getValue(thisRef: Fragment, property: KProperty<*>): VB {
        if (!isInitialized) {
            // viewLifecycleOwner throws when no view exists, so read this property only between
            // onCreateView and onDestroyView.
            thisRef.viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroyView() {
                    _binding = null
                    isInitialized = false
                }
            })
            @Suppress("UNCHECKED_CAST")
            val clazz = clazz.getMethod("bind", View::class.java)
            _binding = clazz.invoke(null, thisRef.requireView()) as VB
            isInitialized = true
        }
        return binding
    }
}
