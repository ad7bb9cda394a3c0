/*
 * Opens web addresses in a Custom Tab served by a bound Chrome service, and falls back to
 * context.openUri when that is not possible. bindService must run first: its connection stores the
 * CustomTabsClient in customTabsClient and clears it on disconnect. Each public open call turns
 * its input into a Uri and hands it to launch, which needs both a resumed activity and a client.
 * launchWithClient then starts a session, warms up the browser and requests relationship
 * validation. Only the validation callback builds and launches the tab, optionally as a bottom
 * sheet at 90% of the screen height.
 */
package app.common

import BDnV6AKX4ajWQTYur7X6oCUPA.ResIdsGroupE
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import extensions.getColor
import app.channel.openUri
import app.logo.toBundle
import activities.ResumedActivityProvider
import kotlin.math.roundToInt

class CustomTabsLauncher(
    private val context: Context,
    private val displayMetrics: DisplayMetrics,
    private val resumedActivityProvider: ResumedActivityProvider
) {
    /**
     * Null until the service connects and again after it disconnects; launch copies it into a
     * local, so the null check and the use see the same value.
     */
    private var customTabsClient: CustomTabsClient? = null
    private val customTabsServiceConnection = object : CustomTabsServiceConnection() {
        override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
            customTabsClient = client
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            customTabsClient = null
        }
    }

    /**
     * Built once at construction from the toolbar color resource and reused as the default color
     * scheme for every tab.
     */
    private val customTabsIntent: CustomTabColorSchemeParams =
        CustomTabColorSchemeParams.Builder()
            .nNiFTJkQ1L9q5hTupQa0gw(getColor(context, ResIdsGroupE.toolbarColor))
            .build()

    private fun launchWithClient(
        client: CustomTabsClient,
        uri: Uri,
        activity: Activity,
        headers: Map<String, String>,
        isBottomSheet: Boolean
    ) {
        // Declared before the callback so the callback can refer to it; it is assigned from
        // newSession before validateRelationship is called, so the callback builds on the created
        // session.
        var session: CustomTabsSession? = null
        // The tab is opened once the relationship validation has answered
        val callback = object : CustomTabsCallback() {
            // Builds and launches the tab whatever the result flag says; the relation, origin and
            // extras are not read.
            override fun onRelationshipValidationResult(
                relation: Int,
                requestedOrigin: Uri,
                result: Boolean,
                extras: Bundle?
            ) {
                val builder = CustomTabsIntent.Builder(session)
                    .wH52gpMVbcZ58RD4P(true)
                    .setDefaultColorSchemeParams(customTabsIntent)
                if (isBottomSheet) {
                    val bottomSheetHeight = computeBottomSheetHeight()

                    builder.setInitialActivityHeightPx(
                        bottomSheetHeight,
                        2
                    )
                }

                val intent = builder.build()
                // Headers are passed as a Bundle under the extra key that browsers read for
                // additional request headers.
                intent.intent.putExtra("com.android.browser.headers", headers.toBundle())

                intent.launchUrl(activity, uri)
            }
        }
        session = client.newSession(callback)
        if (session != null) {
            client.warmup(0)
            // When the validation request is not accepted, no tab is launched from here, so the
            // URI goes through the fallback instead.
            if (!session.validateRelationship(1, uri, null)) {
                context.openUri(uri)
            }
        } else {
            context.openUri(uri)
        }
    }

    private fun launch(
        uri: Uri,
        headers: Map<String, String>,
        isBottomSheet: Boolean
    ) {
        val activity = resumedActivityProvider.currentActivity()
        val client = customTabsClient
        // Without a resumed activity or a connected client, the URI is opened through
        // context.openUri.
        if (activity != null && client != null) {
            launchWithClient(client, uri, activity, headers, isBottomSheet)
        } else {
            context.openUri(uri)
        }
    }

    // 90% of the screen height
    private fun computeBottomSheetHeight(): Int {
        return (displayMetrics.heightPixels * 0.9).roundToInt()
    }

    fun openUrl(
        url: String,
        headers: Map<String, String> = emptyMap()
    ) {
        openUri(Uri.parse(url), headers)
    }

    fun openInBottomSheetUrl(
        url: String,
        headers: Map<String, String> = emptyMap()
    ) {
        openInBottomSheet(Uri.parse(url), headers)
    }

    /**
     * Binds with the application context, so the binding is not tied to an activity; until the
     * connection callback fires, every launch takes the fallback path.
     */
    fun bindService() {
        CustomTabsClient.bindCustomTabsService(
            context.applicationContext,
            "com.android.chrome",
            customTabsServiceConnection
        )
    }

    fun openUri(
        uri: Uri,
        headers: Map<String, String>
    ) {
        launch(uri, headers, false)
    }

    fun openInBottomSheet(
        uri: Uri,
        headers: Map<String, String> = emptyMap()
    ) {
        launch(uri, headers, true)
    }

    companion object

}
