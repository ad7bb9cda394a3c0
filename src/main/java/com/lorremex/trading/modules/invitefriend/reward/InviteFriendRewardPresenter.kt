/*
 * Presenter for the reward fragment; its one action, dismissSheet, asks the injected
 * SheetController to dismiss the sheet.
 */
package com.lorremex.trading.modules.invitefriend.reward

import com.lorremex.trading.presentation.Presenter
import app.sheet.SheetController

class InviteFriendRewardPresenter(
    private val sheetController: SheetController
) : Presenter<InviteFriendRewardFragment>() {

    fun dismissSheet() {
        sheetController.dismiss()
    }

}
