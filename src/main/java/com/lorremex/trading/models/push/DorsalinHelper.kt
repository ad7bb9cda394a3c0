/*
 * Connects the app to the Dorsalin SDK. It builds a map of device properties and identifies a
 * customer by user id. The object keeps no state, so callers can use either function in any order.
 */
package com.lorremex.trading.models.push

import android.content.Context
import com.dorsalin.sdk.Dorsalin
import com.dorsalin.sdk.models.CustomerIdentity
import app.channel.ChannelNameProvider
import device.DeviceInfo

object DorsalinHelper {

    /**
     * Lets Java callers call DorsalinHelper.buildDeviceProperties without going through INSTANCE.
     */
    @JvmStatic
    fun buildDeviceProperties(context: Context): HashMap<String, Any> {
        // The bundle id and language are read from the context on every call, and both support
        // flags are always true.
        return hashMapOf(
            "bundle_id" to ChannelNameProvider.bundleId(context),
            "device_language" to DeviceInfo.systemLanguage(context),
            "web_in_app_supported" to true,
            "mobile_toast_supported" to true,
        )
    }

    fun identify(userId: String) {
        // The user id is keyed as "registered" in the identity map, and an empty map is passed as
        // the second argument.
        Dorsalin.identifyCustomer(
            CustomerIdentity(mapOf("registered" to userId)),
            hashMapOf(),
        )
    }
}
