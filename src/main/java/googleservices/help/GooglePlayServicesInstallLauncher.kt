/*
 * Opens a fixed external install page through the context's openUrl extension, then records the
 * click under the "browser" analytics label.
 */
package googleservices.help

import android.content.Context
import app.channel.openUrl
import com.lorremex.trading.common.analitycs.AppAnalytics

class GooglePlayServicesInstallLauncher(
    private val context: Context,
    private val appAnalytics: AppAnalytics,
) {

    fun openInstallPage() {
        val url = "https://opengapps.org/"
        context.openUrl(url)
        appAnalytics.trackGmsInstallMessageClick("browser")
    }

    companion object
}
