/*
 * Drives a NotEnoughMoneyFragment. On attach it starts listening for payment events and closes the
 * screen at once if the "real" balance already covers the fragment's required amount. A later
 * payment event with status "success" also closes it. The listener is removed on detach. Opening
 * the cashier runs in a coroutine that switches the view's loading state on before the openCashier
 * call and off after it returns.
 */
package com.lorremex.trading.modules.trading

import accounts.AccountManager
import app.cashier.CashierLauncher
import com.lorremex.trading.data.websockets.phoenix.response.PaymentPhoenixEvent
import com.lorremex.trading.presentation.AsyncPresenter
import app.assets.PaymentEventHub
import app.stories.scope.ScreenScope

class NotEnoughMoneyPresenter(
    coroutineScopeFactory: ScreenScope,
    private val accountTypeManager: AccountManager,
    private val paymentStatusManager: PaymentEventHub,
    private val cashierLauncher: CashierLauncher,
) : AsyncPresenter<NotEnoughMoneyFragment>(coroutineScopeFactory) {

    /**
     * Kept in a field so the same instance goes to addListener and removeListener.
     */
    private val paymentListener = object : PaymentEventHub.Listener {
        override fun onEvent(event: PaymentPhoenixEvent) = paymentDone(event)
    }

    private fun paymentDone(event: PaymentPhoenixEvent) {
        // Only the exact status "success" closes the screen; every other status is ignored.
        if (event.status == "success") {
            runWhenAttached { view -> view.closeScreen() }
        }
    }

    // Closes the screen once the real account already covers the required amount.
    private fun hideIfFunded(amount: Long) {
        // Example: required 500 with a real balance of 500 closes the screen; a balance of 499
        // leaves it open.
        if (accountTypeManager.getBalance("real") >= amount) {
            view?.closeScreen()
        }
    }

    fun launchNoFundsCashier() {
        launch {
            view?.setLoading(true)
            cashierLauncher.openCashier(openFrom = "nofunds")
            view?.setLoading(false)
        }
    }

    override fun onViewAttached(view: NotEnoughMoneyFragment) {
        super.onViewAttached(view)
        // The listener is registered before the balance check, so a payment arriving right after
        // attach is still handled.
        paymentStatusManager.addListener(paymentListener)
        hideIfFunded(view.requiredMoney)
    }

    override fun onViewDetached() {
        paymentStatusManager.removeListener(paymentListener)
        super.onViewDetached()
    }
}
