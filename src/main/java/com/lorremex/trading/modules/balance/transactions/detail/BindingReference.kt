/*
 * Adapts a bound ViewBindingInflater into a one-argument function from Fragment, whose invoke
 * casts the receiver back and returns its bind result for that fragment.
 */
package com.lorremex.trading.modules.balance.transactions.detail

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.stories.args.ViewBindingInflater
import kotlin.jvm.internal.FunctionReferenceImpl

class BindingReference(boundReceiver: Any?) : FunctionReferenceImpl(
    1,
    boundReceiver,
    ViewBindingInflater::class.java,
    "bind",
    "bind(Landroidx/fragment/app/Fragment;)Landroidx/viewbinding/ViewBinding;",
    0
), (Fragment) -> Any? {
    override fun invoke(fragment: Fragment): ViewBinding {
        // A receiver of any other type fails here with ClassCastException.
        return (receiver as ViewBindingInflater<*>).bind(fragment)
    }
}
