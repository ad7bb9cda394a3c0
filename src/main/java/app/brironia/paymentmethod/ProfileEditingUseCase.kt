/*
 * Builds CookieData from the request URL of a payment-method-links API call and a map of app and
 * device identifiers. cookieData creates the call with empty includes and fields and reads its
 * URL. It then attaches the parameters from buildBaseParams.
 */
package app.brironia.paymentmethod

import app.identifiers.AdvertisingIdLoader
import app.identifiers.GoogleAppInstanceIdLoader
import android.content.Context
import app.cookies.CookieData
import app.cookies.TradingApiServices
import app.channel.ChannelNameProvider
import app.money.AppsFlyerUidProvider
import net.ellazo.client.requestUrl

class ProfileEditingUseCase(
    private val context: Context,
    private val apiServiceProvider: TradingApiServices,
    private val advertisingIdLoader: AdvertisingIdLoader,
    private val deviceIdProvider: AppsFlyerUidProvider,
    private val googleAppInstanceIdLoader: GoogleAppInstanceIdLoader,
) {

    companion object

    /**
     * The map is rebuilt on every call, so each identifier is read fresh each time. advertising_id
     * becomes null when advertisingInfo returns null, and app_version is a constant.
     */
    private fun buildBaseParams(): Map<String, Any?> = mapOf(
        "app_id" to ChannelNameProvider.getChannel(context),
        "appsflyer_id" to deviceIdProvider.appsFlyerUid,
        "app_version" to 8020000,
        "advertising_id" to advertisingIdLoader.advertisingInfo()?.id,
        "app_instance_id" to googleAppInstanceIdLoader.getInstanceId(),
    )

    fun cookieData(): CookieData {
        val call = apiServiceProvider.paymentMethodLinkApi().paymentMethodLinks(
            includes = mapOf(),
            fields = mapOf(),
        )
        // The identifier map goes in the cookies field, alongside the URL taken from the call.
        return CookieData(httpUrl = call.requestUrl, cookies = buildBaseParams())
    }

}
