package app.auth.twofactor3

import app.cookies.TradingApiServices
import com.lorremex.trading.data.types.authentification.TwoFactorAuthBackup
import com.lorremex.trading.data.types.authentification.TwoFactorAuthOtp
import com.lorremex.trading.data.types.authentification.TwoFactorAuthStatus
import net.ellazo.client.await

/**
 * Reads whether the second factor is on for the signed-in user (the passport profile's
 * two-factor status), as TwoFactorAuthRepository.refreshStatus asks for it, and has the backend
 * check a code for the sign-in that asked for a second factor (the backend knows that sign-in by
 * its cookie): the answer is the proof that the sign-in then carries.
 */
class TwoFactorAuthLoader(private val apiServiceProvider: TradingApiServices) {

    suspend fun load(): TwoFactorAuthStatus =
        apiServiceProvider.authorizedPassportApiService.getTwoFactorStatus().await().data

    suspend fun verifyOtp(otp: String): String =
        apiServiceProvider.unauthorizedPassportApiService.validateOtp(TwoFactorAuthOtp(otp)).await().data.authtoken

    suspend fun verifyBackupCode(backupCode: String): String =
        apiServiceProvider.unauthorizedPassportApiService.validateBackupCode(TwoFactorAuthBackup(backupCode)).await().data.authtoken
}
