/*
 * Keeps the auth token in memory and persists it in AuthPreferences only as KeystoreTokenCipher
 * output. restoreToken decrypts the stored value into memory, and saveToken encrypts and stores a
 * new one. For versions below 2, migrate decrypts the stored value with Cipher2 and re-encrypts
 * it. As a splash step, execute wipes both copies and resets the keystore cipher.
 */
package auth.keystore

import app.assets.AuthPreferences
import app.money.Cipher2
import app.money.KeystoreTokenCipher
import kotlinx.coroutines.Dispatchers
import diagnostics.Diagnostics
import SeltaRia.SplashStep
import splash.SplashErrors
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext

class TokenRepository(
    private val authPrefs: AuthPreferences,
    private val keyStoreHelper: KeystoreTokenCipher,
) : SplashStep {
    companion object {
        private fun createCipher(): Cipher2 {
            return Cipher2("thrift-box")
        }
    }
    /**
     * Built on first use, which only migrate triggers.
     */
    private val cipher: Cipher2 by lazy { createCipher() }

    var token: String? = null
        private set

    /**
     * Cipher failures are logged, and both they and an empty result yield null.
     */
    private fun decryptToken(encryptedToken: String): String? {
        val token = try {
            keyStoreHelper.decrypt(encryptedToken)
        } catch (e: KeystoreTokenCipher.TokenCipherException) {
            Diagnostics.logger.recordException(e)
            return null
        }

        return token.takeIf { it.isNotEmpty() }
    }

    /**
     * Memory is updated first; if encryption throws or returns empty, the stored value stays
     * unchanged.
     */
    fun saveToken(token: String) {
        this.token = token

        val encryptedToken = try {
            keyStoreHelper.encrypt(token)
        } catch (e: KeystoreTokenCipher.TokenCipherException) {
            Diagnostics.logger.recordException(e)
            return
        }

        if (encryptedToken.isNotEmpty()) {
            authPrefs.token = encryptedToken
        }
    }

    fun migrate(oldVersion: Int) {
        if (oldVersion < 2) {
            authPrefs.token?.let {
                try {
                    // Strip NUL characters from the legacy decrypted value
                    val token = cipher.decryptString(it).replace("\u0000", "")

                    keyStoreHelper.reset()
                    authPrefs.token = keyStoreHelper.encrypt(token)
                } catch (e: KeystoreTokenCipher.TokenCipherException) {
                    Diagnostics.logger.recordException(e)
                    // Rethrown after logging so the caller sees migration fail.
                    throw e
                }
            }
        }
    }

    suspend fun restoreToken() {
        // When nothing is stored, this clears memory and skips decryption.
        val savedToken = authPrefs.token ?: run {
            this.token = null
            return
        }

        withContext(Dispatchers.IO) { decryptToken(savedToken) }.let { decryptedToken ->
            if (decryptedToken == null) {
                // Drops the unreadable stored value so later restores don't retry it.
                authPrefs.token = null
                Diagnostics.logger.recordException(DecryptionFailure("Token decryption failed."))
            }

            this.token = decryptedToken
        }
    }

    override suspend fun execute() {
        // Failures other than cancellation are logged, not thrown, so the step returns normally.
        try {
            this.token = null

            authPrefs.token = null
            keyStoreHelper.reset()
        } catch (e: CancellationException) {
            // Lets coroutine cancellation propagate.
            throw e
        } catch (t: Throwable) {
            Diagnostics.logger.recordException(SplashErrors.ResetFailed("${this::class.simpleName}: reset failed", t))
        }
    }

    private class DecryptionFailure(message: String) : Error(message)
}
