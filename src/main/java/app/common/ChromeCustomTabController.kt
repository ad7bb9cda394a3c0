package app.common

import activities.ResumedActivityProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession

/**
 * Opens links in a Chrome Custom Tab. initialize binds the browser's Custom Tabs service at app
 * start and warms it up, so the first tab opens faster; without such a browser, links still open
 * in a plain tab of the default browser.
 */
class ChromeCustomTabController(
    private val context: Context,
    private val resumedActivityProvider: ResumedActivityProvider,
) {

    @Volatile
    private var session: CustomTabsSession? = null

    private val connection = object : CustomTabsServiceConnection() {
        override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
            client.warmup(0L)
            session = client.newSession(null)
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            session = null
        }
    }

    fun initialize() {
        val packageName = CustomTabsClient.getPackageName(context, null) ?: return
        CustomTabsClient.bindCustomTabsService(context, packageName, connection)
    }

    /** Opens [url] in the warmed-up session, with the page title shown in the toolbar. */
    fun openUrl(url: String) {
        val builder = session?.let { CustomTabsIntent.Builder(it) } ?: CustomTabsIntent.Builder()
        launch(builder.setShowTitle(true).build(), url)
    }

    /** Opens [url] in a tab with the browser's own defaults. */
    fun openUrlWithDefaults(url: String) {
        launch(CustomTabsIntent.Builder().build(), url)
    }

    private fun launch(tab: CustomTabsIntent, url: String) {
        // From the resumed activity the tab joins its task; from the application it needs a new one.
        val activity = resumedActivityProvider.getCurrentActivity()
        if (activity != null) {
            tab.launchUrl(activity, Uri.parse(url))
        } else {
            tab.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            tab.launchUrl(context, Uri.parse(url))
        }
    }
}
