/*
 * Receives social-login outcomes: success with network type and SocialAuth, failure, and
 * completion.
 */
package app.assets

import com.lorremex.trading.data.types.SocialAuth

interface SocialAuthCallback {
    fun onSuccess(soNetworkType: String, socialAuth: SocialAuth)
    fun onFailure(cause: Throwable)
    fun onComplete()
}
