package app.identifiers

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The device's advertising ID from Google Play services; null when the services give none. */
class AdvertisingIdLoader(private val context: Context) {

    @Volatile
    private var loadedInfo: AdvertisingIdClient.Info? = null

    /** Asks Google Play services once, off the main thread, so later reads take the kept answer. */
    suspend fun load() {
        loadedInfo = withContext(Dispatchers.IO) { AdvertisingIdClient.getAdvertisingIdInfo(context) }
    }

    fun advertisingInfo(): AdvertisingIdClient.Info? =
        loadedInfo ?: runCatching { AdvertisingIdClient.getAdvertisingIdInfo(context) }.getOrNull()
}
