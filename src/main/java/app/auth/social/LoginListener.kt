package app.auth.social

import com.lorremex.trading.data.types.SocialAuth

/**
 * What a social sign-in launcher reports: the user that the network's token signed in (with the
 * network's name, e.g. "facebook"), or why it failed.
 */
interface LoginListener {
    fun onSuccess(socialAuth: SocialAuth, soNetworkType: String)

    fun onError(cause: Throwable)
}
