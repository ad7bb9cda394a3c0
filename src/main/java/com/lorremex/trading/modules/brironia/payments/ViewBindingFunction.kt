package com.lorremex.trading.modules.brironia.payments

import app.stories.args.ViewBindingInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Calls bind on the receiver; a receiver that is not a ViewBindingInflater throws ClassCastException.
 */
class ViewBindingFunction(p0: Any?) : FunctionReferenceImpl(1, p0, ViewBindingInflater::class.java, "bind", "bind(Landroidx/fragment/app/Fragment;)Landroidx/viewbinding/ViewBinding;", 0), Function1<Fragment, Any?> {
    override fun invoke(p0: Fragment): ViewBinding = (this.receiver as ViewBindingInflater<*>).bind(p0)
}
