package auth.keystore

import android.content.Context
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
 * The app graph's name for the session token's keeper: the first commit's [AuthTokenProvider] over
 * [TokenRepository], which keeps the token in AuthPreferences encrypted by an RSA key of the
 * Android keystore.
 */
typealias AuthTokenStore = AuthTokenProvider

/**
 * Builds the keeper and reads back the token that an earlier run saved (as the splash's restore
 * step does). The preferences resolve through the running MainApplication, not [context].
 */
@Suppress("UNUSED_PARAMETER")
fun AuthTokenStore(context: Context): AuthTokenProvider =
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
