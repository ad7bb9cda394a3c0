package com.lorremex.trading.modules.contacts

import app.stories.args.ViewBindingInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound one-argument reference to ViewBindingInflater.bind; a receiver of another type fails the cast in
 * invoke.
 */
class BindFunction(receiver: Any) : FunctionReferenceImpl(
    1,
    receiver,
    ViewBindingInflater::class.java,
    "bind",
    "bind(Landroidx/fragment/app/Fragment;)Landroidx/viewbinding/ViewBinding;",
    0
), Function1<Fragment, Any?> {
    override fun invoke(p1: Fragment): ViewBinding {
        return (receiver as ViewBindingInflater<*>).bind(p1)
    }
}
