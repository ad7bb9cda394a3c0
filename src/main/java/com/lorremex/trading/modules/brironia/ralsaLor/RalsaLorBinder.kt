/*
 * Wraps ViewBindingInflater.bind as a one-argument function reference, so invoking it with a
 * fragment returns that fragment's view binding through the bound receiver.
 */
package com.lorremex.trading.modules.brironia.ralsaLor

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.stories.args.ViewBindingInflater
import kotlin.jvm.internal.FunctionReferenceImpl

/** Function reference that binds a fragment's view through [ViewBindingInflater]. */
class RalsaLorBinder(receiver: Any?) :
    FunctionReferenceImpl(1,
        receiver,
        ViewBindingInflater::class.java,
        "bind",
        "bind(Landroidx/fragment/app/Fragment;)Landroidx/viewbinding/ViewBinding;",
        0
    ),
    (Fragment) -> Any? {
    override fun invoke(p1: Fragment): ViewBinding {
        // The bound receiver must be a ViewBindingInflater; if it is another type or null, the
        // cast throws.
        return (receiver as ViewBindingInflater<*>).bind(p1)
    }
}
