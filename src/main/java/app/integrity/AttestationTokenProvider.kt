/*
 * Obtains an integrity attestation token for an email by requesting a nonce from the unauthorized
 * passport API and passing it to the attestor. The token, fetch time and email are kept as shared
 * state across calls and refreshed only after 60 seconds or when the email changes. An attestation
 * failure is reported and yields null, which is cached like a token.
 */
package app.integrity

import app.cookies.TradingApiServices
import app.logo.SystemClock2
import reporting.ErrorReporter
import com.lorremex.trading.data.types.NonceRequestBody
import java.util.concurrent.TimeUnit
import net.ellazo.client.await

class AttestationTokenProvider(
    private val apiServiceProvider: TradingApiServices,
    private val integrityAttestationService: IntegrityAttestor,
    private val systemTimeProvider: SystemClock2,
) {

    private var cachedNonce: String? = null
    private var cachedTimestamp: Long = 0L
    private var lastEmail: String? = null

    companion object {
        private val NONCE_TTL_MILLIS = TimeUnit.SECONDS.toMillis(60)
    }

    private val attestationService: IntegrityAttestor
        get() {
            return integrityAttestationService
        }

    // Reuses the cached token until it is older than NONCE_TTL_MILLIS or the email changes.
    suspend fun getAttestationToken(email: String): String? {
        val currentTime = systemTimeProvider.now()
        // abs counts a clock moving backwards as elapsed, so a stamp of 70,000 and a now of 1,000
        // give 69,000, forcing a refresh.
        val elapsed = kotlin.math.abs(currentTime - cachedTimestamp)

        // lastEmail starts null, so the first call always fetches.
        if (elapsed > NONCE_TTL_MILLIS || email != lastEmail) {
            cachedNonce = fetchAttestationToken(email)
            cachedTimestamp = currentTime
            lastEmail = email
        }
        return cachedNonce
    }

    private suspend fun fetchAttestationToken(email:String): String? {
        // Failures here are not caught, so they propagate and leave the cache unchanged.
        val nonce = fetchNonce(email)
        return try {
            val attestation =
                attestationService.attest(nonce)
            attestation.token
        } catch (ex: IntegrityException) {
            ErrorReporter.report(ex)
            null
        }
    }

    private suspend fun fetchNonce(email: String): String {
        val response =apiServiceProvider.unauthorizedPassportApiService.requestNonce(NonceRequestBody(email)).await()
        return response.data.nonce
    }
}
