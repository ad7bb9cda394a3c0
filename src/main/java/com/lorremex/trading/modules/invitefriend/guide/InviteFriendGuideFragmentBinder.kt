/*
 * A function object holding a ViewBindingInflater as its bound receiver. Invoking it with a
 * Fragment returns that inflater's bind result for the fragment.
 */
package com.lorremex.trading.modules.invitefriend.guide

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.jvm.internal.FunctionReferenceImpl
import app.stories.args.ViewBindingInflater

// Bound function reference to ViewBindingInflater.bind(Fragment).
class InviteFriendGuideFragmentBinder(boundReceiver: Any?) :
    FunctionReferenceImpl(
        1,
        boundReceiver,
        ViewBindingInflater::class.java,
        "bind",
        "bind(Landroidx/fragment/app/Fragment;)Landroidx/viewbinding/ViewBinding;",
        0
    ),
    Function1<Fragment, Any?> {

    /**
     * The receiver is cast on every call, so a receiver that is not a ViewBindingInflater throws
     * ClassCastException here.
     */
    override fun invoke(p0: Fragment): ViewBinding {
        return (receiver as ViewBindingInflater<*>).bind(p0)
    }

}
