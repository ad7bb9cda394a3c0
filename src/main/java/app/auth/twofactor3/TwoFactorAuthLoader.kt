package app.auth.twofactor3

import app.cookies.TradingApiServices
import com.lorremex.trading.data.types.authentification.TwoFactorAuthStatus
import net.ellazo.client.await

/**
 * Reads whether the second factor is on for the signed-in user (the passport profile's
 * two-factor status), as TwoFactorAuthRepository.refreshStatus asks for it.
 */
class TwoFactorAuthLoader(private val apiServiceProvider: TradingApiServices) {

    suspend fun load(): TwoFactorAuthStatus =
        apiServiceProvider.authorizedPassportApiService.getTwoFactorStatus().await().data
}
