/*
 * Wraps a bound ViewBindingInflater as a one-argument function that takes a Fragment and returns
 * that inflater's binding, carrying the name and JVM signature of a reference to bind.
 */
package com.lorremex.trading.modules.trading

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.stories.args.ViewBindingInflater
import kotlin.jvm.internal.FunctionReferenceImpl

/** Reference to [ViewBindingInflater.bind] for a fragment, bound to the given inflater. */
class BindingFunction(boundReceiver: Any?) : FunctionReferenceImpl(
    1,
    boundReceiver,
    ViewBindingInflater::class.java,
    "bind",
    "bind(Landroidx/fragment/app/Fragment;)Landroidx/viewbinding/ViewBinding;",
    0,
), Function1<Fragment, Any?> {

    override fun invoke(p0: Fragment): ViewBinding {
        // The receiver is cast on every call, so a wrong receiver type fails only when invoked.
        return (receiver as ViewBindingInflater<*>).bind(p0)
    }
}
