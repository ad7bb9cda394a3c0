package auth.keystore

import app.assets.AuthPreferences
import app.di3.NetworkProvider
import app.money.KeystoreTokenCipher
import java.security.spec.MGF1ParameterSpec
import javax.crypto.Cipher
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource
import keystore.standin.StandInAndroidKeyStore
import kotlinx.coroutines.runBlocking

/**
 * The session token's keeper, the first commit's [AuthTokenProvider] over [TokenRepository], with
 * the token that an earlier run saved read back (as the splash's restore step does).
 */
fun restoredAuthTokenProvider(): AuthTokenProvider =
    AuthTokenProvider(tokenRepository()).also { runBlocking { it.restore() } }

/** The keystore-encrypted token repository, on the key alias that the session token uses. */
fun tokenRepository(): TokenRepository {
    // Where the system has no Android keystore (Robolectric, a plain JVM) its stand-in serves.
    StandInAndroidKeyStore.installIfMissing()
    return TokenRepository(
        AuthPreferences(),
        KeystoreTokenCipher(
            TOKEN_KEY_ALIAS,
            Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding"),
            OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT),
            NetworkProvider.keyStore,
        ),
    )
}

private const val TOKEN_KEY_ALIAS = "auth_token"
