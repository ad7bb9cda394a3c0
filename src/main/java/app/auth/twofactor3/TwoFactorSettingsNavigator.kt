/*
 * Builds the https address of the web two-factor settings page and opens it from the given
 * context.
 */
package app.auth.twofactor3

import android.content.Context
import app.channel.openUrl
import okhttp3.HttpUrl
import WebHostConfig.WebHostProvider

class TwoFactorSettingsNavigator(
    private val context: Context,
    private val webHostProvider: WebHostProvider
) {

    fun openTwoFactorSettings() {
        // The host is read on each call, and addPathSegments splits the path on slashes into four
        // segments.
        val url =
            HttpUrl.Builder()
                .scheme("https")
                .host(webHostProvider.host())
                .addPathSegments("trading/profile/settings/two-factor-auth")
                .build()

        context.openUrl(url.toString())
    }

    companion object
}
