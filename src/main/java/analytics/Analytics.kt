package analytics

import android.content.Context
import com.appsflyer.AppsFlyerLib

/**
 * Hands a new push token to the attribution SDK, whose uninstall tracking sends the silent
 * "af-uinstall-tracking" pushes that the messaging service drops.
 */
object Analytics {
    fun register(context: Context, token: String) {
        AppsFlyerLib.getInstance().updateServerUninstallToken(context, token)
    }
}
