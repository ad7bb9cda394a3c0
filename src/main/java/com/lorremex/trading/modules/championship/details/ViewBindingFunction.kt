package com.lorremex.trading.modules.championship.details

import app.stories.args.ViewBindingInflater as BindingUtils
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Calls bind on the receiver; a receiver that is not a BindingUtils throws ClassCastException.
 */
class ViewBindingFunction(receiver: Any?) : (Fragment) -> Any?, FunctionReferenceImpl(1, receiver, BindingUtils::class.java, "bind", "bind(Landroidx/fragment/app/Fragment;)Landroidx/viewbinding/ViewBinding;", 0) {
    override fun invoke(p0: Fragment): ViewBinding = (receiver as BindingUtils<*>).bind(p0)
}
