/*
 * Wraps a bound ViewBindingInflater as a one-argument function value that, given a Fragment,
 * returns the binding that inflater produces for it.
 */
package com.lorremex.trading.modules.bonuses

import androidx.fragment.app.Fragment
import app.stories.args.ViewBindingInflater
import androidx.viewbinding.ViewBinding
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

class BindFragmentRef(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    ViewBindingInflater::class.java,
    "bind",
    "bind(Landroidx/fragment/app/Fragment;)Landroidx/viewbinding/ViewBinding;",
    0
), Function1<Fragment, Any?> {
    override fun invoke(p1: Fragment): ViewBinding {
        // The receiver is cast on each call, so a receiver of another type throws
        // ClassCastException here.
        return (this.receiver as ViewBindingInflater<*>).bind(p1)
    }
}
