package app.deeplink

import app.cashier.CashierLauncher
import app.payments.config.PaymentAvailability
import com.lorremex.trading.data.types.ParsedLink

internal class CashierNavigationScenario(
    private val cashierLauncher: CashierLauncher,
    private val paymentsAvailabilityConfig: PaymentAvailability
) : DeeplinkHandler2 {

    override suspend fun isEnabled(): Boolean {
        // Cashier links are refused whenever payments are not allowed.
        return paymentsAvailabilityConfig.isPaymentAllowed()
    }

    override suspend fun handle(parsedLink: ParsedLink) {
        // The link's parameters are ignored; every cashier link opens the same entry, as a link.
        cashierLauncher.launch(openFrom = "deeplink")
    }
}
