/*
 * Wraps a receiver as a one-argument function from a Fragment to its view binding, forwarding each
 * call to ViewBindingInflater.bind.
 */
package com.lorremex.trading.modules.payment.status

import androidx.viewbinding.ViewBinding
import androidx.fragment.app.Fragment
import app.stories.args.ViewBindingInflater
import kotlin.jvm.internal.FunctionReferenceImpl

class FragmentBindingReference(receiver: Any) :
    FunctionReferenceImpl(
        1,
        receiver,
        ViewBindingInflater::class.java,
        "bind",
        "bind(Landroidx/fragment/app/Fragment;)Landroidx/viewbinding/ViewBinding;",
        0
    ), (Fragment) -> Any? {
    override fun invoke(p0: Fragment): ViewBinding {
        // The receiver must be a ViewBindingInflater, or this cast throws ClassCastException.
        return (receiver as ViewBindingInflater<*>).bind(p0)
    }
}
