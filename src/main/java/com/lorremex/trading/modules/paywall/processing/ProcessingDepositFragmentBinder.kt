/*
 * Wraps a ViewBindingInflater receiver as a one-argument function so code holding a plain (Any?)
 * -> Any? can bind a Fragment's view; the untyped invoke casts and forwards to the typed one.
 */
package com.lorremex.trading.modules.paywall.processing

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.stories.args.ViewBindingInflater
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound function reference to ViewBindingInflater.bind, used to bind a fragment's view.
class ProcessingDepositFragmentBinder(boundReceiver: Any?) :
    FunctionReferenceImpl(
        1,
        boundReceiver,
        ViewBindingInflater::class.java,
        "bind",
        "bind(Landroidx/fragment/app/Fragment;)Landroidx/viewbinding/ViewBinding;",
        0,
    ),
    (Any?) -> Any? {

    /**
     * Any argument that is not a Fragment fails here with ClassCastException.
     */
    override fun invoke(p0: Any?): Any? = invoke(p0 as Fragment)

    fun invoke(p0: Fragment): ViewBinding {
        // The bound receiver must be a ViewBindingInflater, or this cast throws.
        return (receiver as ViewBindingInflater<*>).bind(p0)
    }
}
