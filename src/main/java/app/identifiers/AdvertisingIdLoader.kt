package app.identifiers

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient

/** The device's advertising ID from Google Play services; null when the services give none. */
class AdvertisingIdLoader(private val context: Context) {

    fun advertisingInfo(): AdvertisingIdClient.Info? =
        runCatching { AdvertisingIdClient.getAdvertisingIdInfo(context) }.getOrNull()
}
