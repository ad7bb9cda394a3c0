/*
 * Builds the install request payload by copying the conversion data and adding the app id, device
 * identifiers from the injected loaders and the channel name.
 */
package app.install

import android.content.Context
import app.channel.ChannelNameProvider
import app.identifiers.AdvertisingIdLoader
import app.identifiers.GoogleAppInstanceIdLoader
import app.money.AppsFlyerUidProvider
import com.lorremex.trading.data.types.InstallConversionData
import com.lorremex.trading.data.types.InstallRequestData

class InstallRequestFactory(
    private val context: Context,
    private val advertisingIdLoader: AdvertisingIdLoader,
    private val instanceIdLoader: GoogleAppInstanceIdLoader,
    private val deviceIdProvider: AppsFlyerUidProvider,
) {

    fun createInstallRequest(installConversionData: InstallConversionData): InstallRequestData {
        // Copies into a new map so that added keys don't alter the conversion data's map, while
        // conversion keys with the same names are overwritten.
        val data = HashMap<String, Any?>(installConversionData.data)
        data["app_id"] = "com.example.trading"
        data["appsflyer_id"] = deviceIdProvider.appsFlyerUid
        data["channel"] = ChannelNameProvider.getChannel(context)
        // When no advertising info is available, the key stays present with a null value.
        data["advertising_id"] = advertisingIdLoader.advertisingInfo()?.id
        data["app_instance_id"] = instanceIdLoader.getInstanceId()
        return InstallRequestData(data)
    }

    companion object
}
