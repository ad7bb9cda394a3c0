/*
 * Sends a password reminder request for the given email and suspends on await until the call
 * completes; nothing is returned.
 */
package app.profile2

import app.cookies.TradingApiServices
import com.lorremex.trading.data.types.PasswordRemindBody
import net.ellazo.client.await

class PasswordRemindUseCase(
    private val apiServiceProvider: TradingApiServices,
) {
    suspend fun remindPassword(email: String) {
        apiServiceProvider.tradingApiService.remindPassword(
            PasswordRemindBody(
                email = email,
            )
        ).await()
    }
}
