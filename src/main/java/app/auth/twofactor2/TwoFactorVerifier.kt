/*
 * Returns a two-factor token for a one-time code or a backup code. The token stored in the account
 * state is reused when it was issued for the same code and has not expired; otherwise that code is
 * verified again first.
 */
package app.auth.twofactor2

import app.logo.ServerTimeProvider

internal class TwoFactorVerifier(
  private val serverTimeProvider: ServerTimeProvider,
  private val twoFactorAuthTokenRepository: AccountState,
) {
  // A new verification is needed when the stored token was issued for another code or has expired.
  private fun isCodeInvalid(code: String): Boolean {
    return twoFactorAuthTokenRepository.lastCode != code ||
      twoFactorAuthTokenRepository.expiresAt < serverTimeProvider.currentTimeMillis()
  }

  suspend fun verifyOtp(otp: String): String {
    with(twoFactorAuthTokenRepository) {
      if (isCodeInvalid(otp)) {
        verifyOtp(otp)
      }

      // requireNotNull throws IllegalArgumentException if verification still left no token stored.
      return requireNotNull(token)
    }
  }

  suspend fun verifyBackupCode(backupCode: String): String {
    with(twoFactorAuthTokenRepository) {
      if (isCodeInvalid(backupCode)) {
        verifyBackupCode(backupCode)
      }

      return requireNotNull(token)
    }
  }
}
