/*
 * Handles the sheet shown when the user reaches the hall of fame. Continuing records the in-top
 * notification, replaces the tab screens and then dismisses the sheet. Detaching the view
 * separately records a top-traders event.
 */
package com.lorremex.trading.modules.toptraders.hallOfFame.bottomSheets

import com.lorremex.trading.presentation.Presenter
import app.hallOfFame.HallOfFameNotifier
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import app.flags.HallOfFameTab
import app.flags.ProfileTab
import app.sheet.SheetController
import app.navigation.TabNavigationController

class HallOfFameReachedPresenter(
    private val sheetController: SheetController,
    private val tabNavigationController: TabNavigationController,
    private val hallOfFameReachedInteractor: HallOfFameNotifier
) : Presenter<HallOfFameReachedFragment>() {

    fun onContinue() {
        hallOfFameReachedInteractor.trackUserInTopNotification()
        // Passes HallOfFameTab then ProfileTab, with the ACCOUNT tab type.
        tabNavigationController.setScreens(
            listOf(HallOfFameTab(), ProfileTab()),
            TabType.ACCOUNT
        )
        sheetController.dismiss()
    }

    override fun onViewDetached() {
        super.onViewDetached()
        // Runs on every detach, whether or not the user continued, after the base class handling.
        hallOfFameReachedInteractor.trackTopTraders()
    }
}
