// Stand-in for Google Play services' advertising ID client, which no served package holds: the
// device's advertising ID is one random ID for the process, with ad tracking not limited.
package com.google.android.gms.ads.identifier

import android.content.Context
import java.util.UUID

object AdvertisingIdClient {

    private val deviceAdvertisingId = UUID.randomUUID().toString()

    class Info(val id: String?, val isLimitAdTrackingEnabled: Boolean)

    @JvmStatic
    fun getAdvertisingIdInfo(context: Context): Info = Info(deviceAdvertisingId, false)
}
