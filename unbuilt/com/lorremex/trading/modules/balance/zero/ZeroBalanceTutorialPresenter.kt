/*
 * Handles the zero-balance tutorial modal. onCreate checks availability, and each of the two
 * buttons records an analytics event, leaves fullscreen and opens its target: the learn-more
 * landing or the cashier. The buttons and onDestroy share the actionTaken flag, so a dismissal
 * event is tracked only when the screen closes without either button being pressed.
 */
package com.lorremex.trading.modules.balance.zero

import zerobalance.StopLosingFundsLandingLauncher
import zerobalance.ZeroBalanceTutorialAvailabilityUseCase
import android.os.Bundle
import com.lorremex.trading.common.analitycs.AppAnalytics
import app.cashier.CashierLauncher
import com.lorremex.trading.presentation.Presenter
import fullscreen.FullscreenController

class ZeroBalanceTutorialPresenter(
    private val cashierLauncher: CashierLauncher,
    private val fullscreenController: FullscreenController,
    private val stopLosingFundsLandingLauncher: StopLosingFundsLandingLauncher,
    private val zeroBalanceTutorialAvailabilityUseCase: ZeroBalanceTutorialAvailabilityUseCase,
    private val appAnalytics: AppAnalytics,
) : Presenter<ZeroBalanceTutorialFragment>() {

    private var actionTaken = false

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        zeroBalanceTutorialAvailabilityUseCase.checkAvailability()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!actionTaken) {
            appAnalytics.trackTutorialDismissed()
        }
    }

    fun onLearnMoreClicked() {
        actionTaken = true
        appAnalytics.trackLearnMoreClicked()
        fullscreenController.exitFullscreen()
        stopLosingFundsLandingLauncher.open()
    }

    fun onDismissClicked() {
        actionTaken = true
        appAnalytics.trackModalClosed()
        fullscreenController.exitFullscreen()
        cashierLauncher.launch(CASHIER_SOURCE)
    }

    companion object {
        /**
         * Passed to the cashier launcher as the source of this modal.
         */
        private const val CASHIER_SOURCE = "zero_balance_tutorial_modal"
    }
}
