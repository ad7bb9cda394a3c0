package personal.callback

import android.content.Context
import app.channel.openUrl
import okhttp3.HttpUrl
import WebHostConfig.WebHostProvider

/**
 * Opens the web site's profile settings, where the user adds or changes the phone number that the
 * personal manager calls back. Written because no file holds it: the first commit's support module
 * builds it from the context and the web host, as TwoFactorSettingsNavigator opens its settings page.
 */
class PersonalCallbackLauncher(
    private val context: Context,
    private val webHostProvider: WebHostProvider,
) {
    fun openPhoneSettings() {
        val url = HttpUrl.Builder()
            .scheme("https")
            .host(webHostProvider.host())
            .addPathSegments("trading/profile/settings")
            .build()
        context.openUrl(url.toString())
    }
}
