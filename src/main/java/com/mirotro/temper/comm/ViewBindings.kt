/*
 * Inflates ViewBinding classes by reflection: it looks up the binding class's static inflate
 * method and invokes it with a null receiver. The Activity and Dialog extensions return lazy
 * delegates that inflate on first access and then pass the root to setContentView, so the content
 * view is set only when the binding is first read. The Fragment extension hands the class to
 * FragmentBindingDelegate instead.
 */
package com.mirotro.temper.comm

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import java.lang.reflect.InvocationTargetException

inline fun <reified VB : ViewBinding> Activity.inflate() = lazy {
    with(inflateBinding<VB>(layoutInflater)) {
        setContentView(root)
        this
    }
}

inline fun <reified VB : ViewBinding> Dialog.inflate() = lazy {
    with(inflateBinding<VB>(layoutInflater)) {
        setContentView(root)
        this
    }
}

inline fun <reified VB : ViewBinding> Fragment.inflate() = FragmentBindingDelegate(VB::class.java)

/**
 * Throws NoSuchMethodException when the class has no inflate(LayoutInflater) method, and the cast
 * to VB is unchecked.
 */
fun <VB : ViewBinding> inflate(clazz: Class<VB>, layoutInflater: LayoutInflater) =
    clazz.getMethod("inflate", LayoutInflater::class.java)
        .invoke(null, layoutInflater) as VB

inline fun <reified VB : ViewBinding> inflateBinding(layoutInflater: LayoutInflater): VB =
    inflate(VB::class.java, layoutInflater)

/**
 * Boolean::class.java is the primitive boolean class, which matches the three-argument inflate
 * signature.
 */
@Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
fun <VB : ViewBinding> inflate(clazz: Class<VB>, layoutInflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
    clazz.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
        .invoke(null, layoutInflater, parent, attachToParent) as VB

@Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
inline fun <reified VB : ViewBinding> inflateBinding(layoutInflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): VB =
    inflate(VB::class.java, layoutInflater, parent, attachToParent)
