package com.lorremex.trading.modules.invitefriend.screen.referrer.help

import androidx.fragment.app.Fragment
import app.stories.args.ViewBindingInflater
import androidx.viewbinding.ViewBinding
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference of arity 1 to ViewBindingInflater.bind; invoke throws ClassCastException
 * unless receiver is a ViewBindingInflater.
 */
class InviteFriendStatHelpBinder(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    ViewBindingInflater::class.java,
    "bind",
    "bind(Landroidx/fragment/app/Fragment;)Landroidx/viewbinding/ViewBinding;",
    0
), Function1<Fragment, Any?> {
  override fun invoke(p0: Fragment): ViewBinding {
    return (this.receiver as ViewBindingInflater<*>).bind(p0)
  }
}
