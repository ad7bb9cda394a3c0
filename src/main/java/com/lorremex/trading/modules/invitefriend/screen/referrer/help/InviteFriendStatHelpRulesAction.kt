/*
 * Wraps InviteFriendStatHelpPresenter.onRulesClick as a no-argument function value that a click
 * handler can call.
 */
package com.lorremex.trading.modules.invitefriend.screen.referrer.help

import kotlin.jvm.internal.FunctionReferenceImpl

internal class InviteFriendStatHelpRulesAction(receiver: Any?) : FunctionReferenceImpl(0,
    receiver, InviteFriendStatHelpPresenter::class.java, "onRulesClick", "onRulesClick()V", 0), Function0<Any?> {

  /**
   * Casts the bound receiver, so a receiver that is not the presenter throws ClassCastException.
   */
  override fun invoke() {
    (this.receiver as InviteFriendStatHelpPresenter).onRulesClick()
  }
}
