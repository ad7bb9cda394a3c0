package app.auth.social

import com.lorremex.trading.data.types.SocialAuth

/**
 * Written because no file holds it: what a screen hears of a social sign-in that
 * [SocialLoginController] runs: signed in, an error message, or the network's answer when the
 * backend asks for more.
 */
interface SocialAuthListener {
    fun onSuccess()
    fun onError(error: String)
    fun onSocialAuth(soNetworkType: String, socialAuth: SocialAuth)
}
