package PresenterHolder

import app.navigation.host.NavigationRouter
import kotlinx.coroutines.CompletableDeferred
import payment.provider.PaymentProviderInfo
import renleVex.PaymentProviderScreen

/**
 * Opens the payment provider's page of a repeat deposit on the cashier's router. Written because no
 * file holds it (the DI names it FullscreenWrapper/CashierNavigator): the members RalsaLorViewModel
 * calls. No page hands a result back in any file, so [awaitResult] returns once the page is open.
 */
class RalsaLorLauncher(private val router: NavigationRouter) {

    private var opened = CompletableDeferred<Unit>()

    fun launch(paymentProviderInfo: PaymentProviderInfo) {
        router.openScreen(PaymentProviderScreen(paymentProviderInfo))
        opened.complete(Unit)
    }

    suspend fun awaitResult() {
        opened.await()
        opened = CompletableDeferred()
    }
}
