/*
 * Reads the AppsFlyer user ID from the SDK on first access and caches it for later reads.
 */
package app.money

import android.content.Context
import com.appsflyer.AppsFlyerLib

class AppsFlyerUidProvider(private val context: Context) {
    val appsFlyerUid: String
        get() {
            return appsFlyerUidLazy.value
        }
    private val appsFlyerUidLazy: Lazy<String> = lazy { fetchAppsFlyerUid() }

    private fun fetchAppsFlyerUid(): String {
        // A null ID throws, and the lazy delegate retries the fetch on the next read.
        return AppsFlyerLib.getInstance().getAppsFlyerUID(context)
                ?: throw IllegalArgumentException("AppsFlyerUID is null")
    }
}
