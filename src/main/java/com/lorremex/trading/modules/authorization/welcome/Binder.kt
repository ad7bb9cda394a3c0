package com.lorremex.trading.modules.authorization.welcome

import app.stories.args.ViewBindingInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.jvm.internal.FunctionReferenceImpl

/** Function reference to [ViewBindingInflater.bind], bound to the given helper instance. */
class Binder(receiver: Any) : FunctionReferenceImpl(
    1, receiver, ViewBindingInflater::class.java, "bind", "bind(Landroidx/fragment/app/Fragment;)Landroidx/viewbinding/ViewBinding;", 0
), Function1<Fragment, Any?> {
    /**
     * Arity 1 matches the single Fragment argument; the receiver must be a ViewBindingInflater or
     * this cast throws.
     */
    override fun invoke(fragment: Fragment): ViewBinding = (receiver as ViewBindingInflater<*>).bind(fragment)
}
