/*
 * Resets the demo balance through the bank API, suspending until the call finishes, and then
 * records the refresh in payment analytics.
 */
package app.tournament.accounts

import app.cookies.TradingApiServices
import com.lorremex.trading.common.analitycs.PaymentAnalytics
import net.ellazo.client.await

class RefreshDemoBalanceUseCase(private val apiService: TradingApiServices, private val paymentAnalytics: PaymentAnalytics) {
    suspend fun refresh() {
        apiService.bankApiService.resetDemoBalance().await()
        paymentAnalytics.trackRefresh()
    }
}
