package com.lorremex.trading.modules.championship.details

import app.stories.args.ViewBindingInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Calls bind on the receiver; a receiver that is not a ViewBindingInflater throws ClassCastException.
 */
class ViewBindingFunction(receiver: Any?) : (Fragment) -> Any?, FunctionReferenceImpl(1, receiver, ViewBindingInflater::class.java, "bind", "bind(Landroidx/fragment/app/Fragment;)Landroidx/viewbinding/ViewBinding;", 0) {
    override fun invoke(p0: Fragment): ViewBinding = (receiver as ViewBindingInflater<*>).bind(p0)
}
