/*
 * Passes Firebase Cloud Messaging push tokens to the Dorsalin SDK, and as a splash step resets it
 * with an empty token. fetchToken asks Firebase for the token asynchronously, and on success
 * updateToken receives it. updateToken records every value and forwards only non-null tokens.
 */
package app.assets

import android.content.Context
import com.dorsalin.sdk.Dorsalin
import com.google.firebase.messaging.FirebaseMessaging
import diagnostics.Diagnostics
import java.util.concurrent.CancellationException
import splash.SplashErrors
import SeltaRia.SplashStep

class PushTokenRegistrar(
    private val context: Context
) : SplashStep {

    private var lastToken: String? = null

    fun fetchToken() {
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener(::updateToken)
    }

    fun updateToken(value: String?) {
        // Recorded before the null check, so a null result also overwrites the previous token.
        lastToken = value
        if (value != null) {
            handleNewToken(value)
        }
    }

    private fun handleNewToken(token: String) {
        Dorsalin.handleNewToken(context, token)
    }

    // Resets the push token by handing an empty one to Dorsalin; failures other than cancellation are reported.
    override suspend fun execute() {
        try {
            handleNewToken("")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Diagnostics.report(
                SplashErrors.ResetFailed("${this::class.simpleName}: reset failed", e)
            )
        }
    }
}
