// Stand-in for the backend's two-factor sign-in: a sign-in of a user whose second factor is on, without a proof,
// is refused with `2fa_required` and a cookie naming the waiting sign-in; the user's authenticator code (RFC 6238
// over the user's secret) or one of the user's backup codes, sent with that cookie to `v1/2fa/validate/otp` or
// `v1/2fa/validate/backup`, gives a proof (an unsigned JWT with its expiry) that the next sign-in carries as
// `2fa_token`. Kept in memory, per stand-in.
package backend

import java.nio.ByteBuffer
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class BackendTwoFactor {

    private class Proof(val user: BackendStandIn.User, val expiresAt: Long)

    private val waiting = ConcurrentHashMap<String, BackendStandIn.User>()
    private val proofs = ConcurrentHashMap<String, Proof>()

    /** Whether [user]'s sign-in goes on: the second factor is off, or [proof] was given to [user] and holds. */
    fun admits(user: BackendStandIn.User, proof: String?): Boolean =
        !user.twoFactorEnabled || proofs[proof.orEmpty()]?.let { it.user == user && it.expiresAt > System.currentTimeMillis() } == true

    /** Keeps [user]'s sign-in waiting for the second factor; the id goes to the app in the cookie [COOKIE]. */
    fun wait(user: BackendStandIn.User): String = UUID.randomUUID().toString().also { waiting[it] = user }

    /** The proof for the waiting sign-in [waitingId] once [code] is its user's authenticator code (this step or the last), else null. */
    fun validateOtp(waitingId: String?, code: String?): String? {
        val user = waiting[waitingId.orEmpty()] ?: return null
        val now = System.currentTimeMillis()
        return if (code == authenticatorCode(user, now) || code == authenticatorCode(user, now - STEP_MS)) proof(user, now) else null
    }

    /** The proof for the waiting sign-in [waitingId] once [code] is one of its user's backup codes, which it uses up; else null. */
    fun validateBackupCode(waitingId: String?, code: String?): String? {
        val user = waiting[waitingId.orEmpty()] ?: return null
        if (!user.backupCodes.remove(code)) return null
        user.backupCodesRemain--
        return proof(user, System.currentTimeMillis())
    }

    /** The six digits that [user]'s authenticator app shows at [timeMs]. */
    fun authenticatorCode(user: BackendStandIn.User, timeMs: Long = System.currentTimeMillis()): String {
        val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(user.twoFactorSecret, "HmacSHA1")) }
        val hash = mac.doFinal(ByteBuffer.allocate(8).putLong(timeMs / STEP_MS).array())
        val offset = hash.last().toInt() and 0x0f
        return "%06d".format((ByteBuffer.wrap(hash, offset, 4).int and 0x7fffffff) % 1_000_000)
    }

    private fun proof(user: BackendStandIn.User, now: Long): String {
        val expiresAt = now / 1000 + PROOF_SECONDS
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val token = encoder.encodeToString("""{"alg":"none"}""".toByteArray()) + "." +
            encoder.encodeToString("""{"sub":"${user.id}","exp":$expiresAt}""".toByteArray()) + "."
        proofs[token] = Proof(user, expiresAt * 1000)
        return token
    }

    companion object {
        const val COOKIE = "2fa_sign_in"
        private const val STEP_MS = 30_000L
        private const val PROOF_SECONDS = 300L
    }
}
