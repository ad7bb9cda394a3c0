/*
 * Turns taps and dismissals on popups into analytics events, navigation and removal, with each
 * popup addressed by its index in PopupManager. handleItemClick only logs a dismissal event for
 * some popup types. handleItemAction picks a branch by the popup's runtime type: it may log, open
 * a screen in a tab or full-screen, or launch the cashier. Every branch of handleItemAction ends
 * by removing the popup at that index, and handleItemClick removes it too when the index is in
 * range.
 */
package app.popup2

import app.cashier.CashierLauncher
import app.common2.BonusPopupData
import app.common2.CashbackPopupData
import app.common2.CustomNotificationPopupData
import app.common2.DocVerificationPopupData
import app.common2.EmailConfirmationPopupData
import app.common2.FenbeRioData
import app.common2.InfoPopupData
import app.common2.PaymentPopupData
import app.common2.SoftUpdatePopupData
import app.common2.ZeroBalancePopupData
import app.navigation.TabNavigationController
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import app.navigation.host.NavigationRouter
import com.lorremex.trading.modules.payment.status.PaymentStatusScreen
import app.profile.screens.EmailConfirmationScreen as DefaultPopupScreen
import app.trading.SoftUpdateScreen
import app.verification.usecase.VerificationScreen
import com.lorremex.trading.common.analitycs.AppAnalytics
import com.lorremex.trading.common.analitycs.DailyCashbackEventLogger
import com.lorremex.trading.common.analitycs.IncreaseProfitEvents
import com.lorremex.trading.modules.cashback.main.CashbackScreen
import com.lorremex.trading.modules.cyraZo.info.CyraZoInfoScreen
import dorsalin.DorsalinNotificationsUseCase

/**
 * Holds no popup state of its own; every popup is read and removed through popupsInteractor by
 * index, so a position must refer to that manager's current order.
 */
class PopupsActionHandler(
    private val fullscreenController: NavigationRouter,
    private val popupsInteractor: PopupManager,
    private val cashierLauncher: CashierLauncher,
    private val appAnalytics: AppAnalytics,
    private val tabNavigationController: TabNavigationController,
    private val dorsalinNotificationUseCase: DorsalinNotificationsUseCase,
    private val cashbackAnalytics: DailyCashbackEventLogger,
    private val cyraZoAnalytics: IncreaseProfitEvents
) {
    fun handleItemClick(position: Int) {
        // Out-of-range positions are ignored: with two popups, position 2 fails 2 < 2, so nothing
        // is logged or removed; a negative position is dropped the same way.
        if (position >= 0 && position < popupsInteractor.getPopupCount()) {
            val popup = popupsInteractor.getPopup(position)
            // Only four popup types log a dismissal event; every other type falls to the empty
            // else and is just removed.
            when (popup) {
                is EmailConfirmationPopupData -> appAnalytics.trackEmailConfirmationToastClosed()
                is CustomNotificationPopupData -> dorsalinNotificationUseCase.trackShown(popup.data)
                is CashbackPopupData -> cashbackAnalytics.logLanterelCashbackToastSwipe()
                is FenbeRioData -> cyraZoAnalytics.lanteRelToastShown()
                else -> {}
            }
            // Removes the popup whatever its type, once its event, if any, has been logged.
            popupsInteractor.removePopupAt(position)
        }
    }

    /**
     * Unlike handleItemClick, this checks no range before getPopup, so position must already be
     * below PopupManager's count.
     */
    fun handleItemAction(position: Int) {
        // The branch is chosen by runtime type; for example, a PaymentPopupData goes to
        // handleLinkPopup, which opens PaymentStatusScreen with that popup's status.
        when (val popup = popupsInteractor.getPopup(position)) {
            is BonusPopupData -> handleBonusPopup(popup, position)
            is DocVerificationPopupData -> handleDocVerificationPopup(position)
            is EmailConfirmationPopupData -> openDefaultPopup(position)
            is PaymentPopupData -> handleLinkPopup(popup, position)
            is SoftUpdatePopupData -> handleInfoPopup(position)
            is ZeroBalancePopupData -> showZeroBalanceToast(position)
            is InfoPopupData -> popupsInteractor.removePopupAt(position)
            is FenbeRioData -> openCashierPopup(position)
            is CashbackPopupData -> openCashbackPopup(position)
            is CustomNotificationPopupData -> handleDepositPopup(popup, position)
        }
    }

    /**
     * Logs the click before opening the screen, with "lanterel_toast" as its source.
     */
    private fun openCashbackPopup(position: Int) {
        cashbackAnalytics.logLanterelCashbackToastClick()
        // Shows the screen inside the dashboard tab rather than through fullscreenController.
        tabNavigationController.showScreen(
            CashbackScreen("lanterel_toast"),
            TabType.DASHBOARD
        )
        popupsInteractor.removePopupAt(position)
    }

    private fun openCashierPopup(position: Int) {
        // Logs an IncreaseProfitEvents click, then opens CyraZoInfoScreen full-screen with its
        // OPEN_CASHIER action type and the same "lanterel_toast" source as the cashback branch.
        cyraZoAnalytics.lanteRelToastClick()
        fullscreenController.openScreen(CyraZoInfoScreen(CyraZoInfoScreen.ActionType.OPEN_CASHIER, "lanterel_toast"))
        popupsInteractor.removePopupAt(position)
    }

    /**
     * The coupon screens that a tap opened (the welcome bonus's, or a coupon's by its id and source
     * type) are in no file; the tap is tracked and the popup goes.
     */
    private fun handleBonusPopup(popup: BonusPopupData, position: Int) {
        popup.coupon.run {
            // Only the name of the coupon's sourceType is reported; run just makes the coupon the
            // receiver.
            appAnalytics.trackBonusTapBanner(sourceType.name)
        }
        popupsInteractor.removePopupAt(position)
    }

    private fun showZeroBalanceToast(position: Int) {
        // No router is used here; the cashier is launched directly, tagged with this popup's
        // source string.
        cashierLauncher.launch("zero_balance_deposit_toast")
        popupsInteractor.removePopupAt(position)
    }

    private fun handleDocVerificationPopup(position: Int) {
        // Verification opens in the account tab, unlike the full-screen routes used for the email,
        // payment and soft-update popups.
        tabNavigationController.showScreen(
            VerificationScreen(),
            TabType.ACCOUNT
        )
        popupsInteractor.removePopupAt(position)
    }

    private fun openDefaultPopup(position: Int) {
        fullscreenController.openScreen(DefaultPopupScreen())
        popupsInteractor.removePopupAt(position)
    }

    private fun handleLinkPopup(popup: PaymentPopupData, position: Int) {
        fullscreenController.openScreen(PaymentStatusScreen(popup.status))
        popupsInteractor.removePopupAt(position)
    }

    /**
     * Reached for SoftUpdatePopupData, not InfoPopupData; handleItemAction only removes an
     * InfoPopupData without opening anything.
     */
    private fun handleInfoPopup(position: Int) {
        fullscreenController.openScreen(SoftUpdateScreen())
        popupsInteractor.removePopupAt(position)
    }

    /**
     * No navigation runs here: the notification's data is tracked as clicked and the popup is
     * removed.
     */
    private fun handleDepositPopup(
        popup: CustomNotificationPopupData,
        position: Int,
    ) {
        dorsalinNotificationUseCase.trackClick(popup.data)
        popupsInteractor.removePopupAt(position)
    }
}
