package app.auth.twofactor2

import diagnostics.Diagnostics
import app.auth.twofactor3.TwoFactorAuthLoader
import app.logo.parseUnsignedClaims
import io.jsonwebtoken.JwtException
import java.util.concurrent.TimeUnit

/**
 * Keep the JWT if the OTP code is correct
 */
public class AccountState(
    private val twoFactorAuthLoader: TwoFactorAuthLoader, // Verifies a code and returns a JWT token
) {

    /** JWT token for the logged account */
    public var token: String? = null
        private set

    /** Token's expiration date in milliseconds, 0 if unknown */
    public var expiresAt: Long = 0
        private set

    /** Keep a reference to the last verified code **/
    public var lastCode: String? = null
        private set

    /** Verify one OTP code and keep the JWT and the expiration date */
    public suspend fun verifyOtp(otp: String) {
        val jwt = twoFactorAuthLoader.verifyOtp(otp)
        try {
            val jws = jwt.parseUnsignedClaims()
            expiresAt = TimeUnit.SECONDS.toMillis(jws.body.get("exp", Long::class.javaObjectType))
        } catch (exe: JwtException) {
            expiresAt = 0
            Diagnostics.reporter.report(TwoFactorError(exe))
        } finally {
            lastCode = otp
            token = jwt
        }
    }

    /** Verify one backup code and keep the JWT and the expiration date */
    public suspend fun verifyBackupCode(backupCode: String) {
        val jwt = twoFactorAuthLoader.verifyBackupCode(backupCode)
        try {
            val jws = jwt.parseUnsignedClaims()
            expiresAt = TimeUnit.SECONDS.toMillis(jws.body.get("exp", Long::class.javaObjectType))
        } catch (exe: JwtException) {
            expiresAt = 0
            Diagnostics.reporter.report(TwoFactorError(exe))
        } finally {
            lastCode = backupCode
            token = jwt
        }
    }


    public companion object

}
