/*
 * Lets a payload be passed as a Fragment-to-binding function by sending each call to its bind
 * method.
 */
package com.lorremex.trading.modules.trading.signals.screen

import androidx.viewbinding.ViewBinding
import androidx.fragment.app.Fragment
import app.stories.args.ViewBindingInflater
import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to [ViewBindingInflater.bind]. */
class FragmentBindingRef(payload: Any) : FunctionReferenceImpl(1, payload, ViewBindingInflater::class.java, "bind", "bind(Landroidx/fragment/app/Fragment;)Landroidx/viewbinding/ViewBinding;", 0), Function1<Fragment, Any?> {
    /**
     * A payload that is not an inflater throws ClassCastException here, not at construction.
     */
    override fun invoke(p1: Fragment): ViewBinding = (receiver as ViewBindingInflater<*>).bind(p1)
}
