/*
 * Handles the rules tap on the stat help sheet by opening the invite link through the launcher and
 * then dismissing the sheet.
 */
package com.lorremex.trading.modules.invitefriend.screen.referrer.help

import app.invite.link.InviteLinkLauncher
import app.sheet.SheetController
import app.stories.scope.ScreenScope
import com.lorremex.trading.modules.invitefriend.screen.referral.security.InviteFriendSecurityCheckInfoFragment
import com.lorremex.trading.presentation.AsyncPresenter

class InviteFriendStatHelpPresenter(
    coroutineScopeFactory: ScreenScope,
    private val sheetController: SheetController,
    private val inviteFriendStatHelpInteractor: InviteLinkLauncher
) : AsyncPresenter<InviteFriendSecurityCheckInfoFragment>(coroutineScopeFactory) {

  /**
   * The link is opened first and the sheet dismissed second.
   */
  fun onRulesClick() {
    inviteFriendStatHelpInteractor.openInviteLink()
    sheetController.dismiss()
  }
}
