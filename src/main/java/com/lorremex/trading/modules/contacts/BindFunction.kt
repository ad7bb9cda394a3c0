package com.lorremex.trading.modules.contacts

import app.stories.args.ViewBindingInflater as BindingUtils
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound one-argument reference to BindingUtils.bind; a receiver of another type fails the cast in
 * invoke.
 */
class BindFunction(receiver: Any) : FunctionReferenceImpl(
    1,
    receiver,
    BindingUtils::class.java,
    "bind",
    "bind(Landroidx/fragment/app/Fragment;)Landroidx/viewbinding/ViewBinding;",
    0
), Function1<Fragment, Any?> {
    override fun invoke(p1: Fragment): ViewBinding {
        return (receiver as BindingUtils<*>).bind(p1)
    }
}
