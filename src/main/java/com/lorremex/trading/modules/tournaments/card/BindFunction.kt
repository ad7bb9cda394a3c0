package com.lorremex.trading.modules.tournaments.card

import androidx.viewbinding.ViewBinding
import androidx.fragment.app.Fragment
import app.stories.args.ViewBindingInflater
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference of arity 1 to bind(Fragment); invoke casts the bound receiver, so any
 * receiver other than ViewBindingInflater throws ClassCastException.
 */
class BindFunction(receiver: Any?) :
    FunctionReferenceImpl(1, receiver, ViewBindingInflater::class.java, "bind", "bind(Landroidx/fragment/app/Fragment;)Landroidx/viewbinding/ViewBinding;", 0),
    Function1<Fragment, Any?> {
    override fun invoke(p0: Fragment): ViewBinding {
        return (this.receiver as ViewBindingInflater<*>).bindFromFragment(p0)
    }
}
