package com.lorremex.trading.modules.trading

import accounts.AccountManager
import app.cashier.CashierLauncher
import com.lorremex.trading.data.websockets.phoenix.response.PaymentPhoenixEvent
import com.lorremex.trading.presentation.AsyncPresenter
import app.assets.PaymentEventHub
import scope.BaseContextFactory

class NotEnoughMoneyPresenter(
    coroutineScopeFactory: BaseContextFactory,
    private val accountTypeManager: AccountManager,
    private val paymentStatusManager: PaymentEventHub,
    private val cashierLauncher: CashierLauncher,
) : AsyncPresenter<NotEnoughMoneyFragment>(coroutineScopeFactory) {

    private fun paymentDone(event: PaymentPhoenixEvent) {
        // Only an exact "success" status closes the screen; other statuses are ignored.
        if (event.status == "success") {
            runWhenAttached { view -> view.closeScreen() }
        }
    }

    // Closes the screen once the real account already covers the required amount.
    private fun hideIfFunded(amount: Long) {
        // An equal balance counts as enough; only the "real" balance is checked.
        if (accountTypeManager.getBalance("real") >= amount) {
            getView()?.closeScreen()
        }
    }

    fun launchNoFundsCashier() {
        launch {
            getView()?.setLoading(true)
            cashierLauncher.launch("nofunds")
            getView()?.setLoading(false)
        }
    }

    override fun onViewAttached(view: NotEnoughMoneyFragment) {
        super.onViewAttached(view)
        paymentStatusManager.phoenixSubscription(::paymentDone)
        hideIfFunded(view.requiredMoney)
    }

    override fun onViewDetached() {
        // Bound references to the same member and presenter are equal, so this removes the
        // listener added on attach.
        paymentStatusManager.removeListener(::paymentDone)
        super.onViewDetached()
    }
}
