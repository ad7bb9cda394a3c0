package paymentmethod

import app.navigation.host.NavigationRouter
import renleVex.CashierDepositScreen

/**
 * Opens a chosen payment method's deposit form over the cashier's payment methods. Written because
 * no file holds it: cashier/di/CashierModule builds it on the cashier's own router.
 */
class PaymentMethodLauncher(
    private val fullscreenController: NavigationRouter,
) {
    fun openDeposit(countryIso: String, paymentSystem: String) {
        fullscreenController.openScreen(CashierDepositScreen(countryIso, paymentSystem))
    }
}
