package com.lorremex.trading.modules.brironia.payments

import app.stories.args.ViewBindingInflater as ViewBinder
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Calls bind on the receiver; a receiver that is not a ViewBinder throws ClassCastException.
 */
class ViewBindingFunction(p0: Any?) : FunctionReferenceImpl(1, p0, ViewBinder::class.java, "bind", "bind(Landroidx/fragment/app/Fragment;)Landroidx/viewbinding/ViewBinding;", 0), Function1<Fragment, Any?> {
    override fun invoke(p0: Fragment): ViewBinding = (this.receiver as ViewBinder<*>).bind(p0)
}
