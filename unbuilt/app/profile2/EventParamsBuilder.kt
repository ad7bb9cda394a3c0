/*
 * Assembles the parameter map for a social credential. buildParams picks a builder by credential
 * type, and each builder starts from buildCommonParams (channel, app id, AppsFlyer id, optional
 * device ids, install conversion data), then adds a client_id and tokens for that type.
 */
package app.profile2

import android.content.Context
import app.channel.ChannelNameProvider
import app.identifiers.AdvertisingIdLoader
import app.identifiers.GoogleAppInstanceIdLoader
import app.install.InstallConversionStore
import app.money.AppsFlyerUidProvider
import app.remoteconfig.RemoteConfig
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds5
import auth.FacebookCredentials
import auth.GoogleCredentials
import auth.LineCredentials
import auth.SocialCredentials

class EventParamsBuilder(
    private val context: Context,
    private val installConversionUseCase: InstallConversionStore,
    private val deviceIdProvider: AppsFlyerUidProvider,
    private val advertisingIdLoader: AdvertisingIdLoader,
    private val instanceIdPLoader: GoogleAppInstanceIdLoader,
    private val remoteConfigLoader: RemoteConfig,
) {

    /**
     * These values are computed once, on first access, so the resource or remote config is read
     * only when a credential needs it.
     */
    private val clientId by lazy { context.getString(ResourceIds5.CLIENT_ID) }
    val remoteClientId by lazy { remoteConfigLoader.googleClientId }
    private val appsFlyerKey by lazy { context.getString(ResourceIds5.APPS_FLYER_KEY) }

    private fun buildGoogleParams(credentials: FacebookCredentials): Map<String, Any> {
        return buildCommonParams() + mapOf(
            "client_id" to clientId,
            "access_token" to credentials.authToken,
        )
    }

    /**
     * For Line, the APPS_FLYER_KEY resource is used as client_id, and id_token is added.
     */
    private fun buildLineParams(credentials: LineCredentials): Map<String, Any> {
        return buildCommonParams() + mapOf(
            "client_id" to appsFlyerKey,
            "access_token" to credentials.authToken,
            "id_token" to credentials.idToken,
        )
    }

    private fun buildInstanceIdParams(credentials: GoogleCredentials): Map<String, Any> {
        return buildCommonParams() + mapOf(
            "client_id" to remoteClientId,
            "id_token" to credentials.idToken,
            "access_token" to credentials.authToken,
        )
    }

    /**
     * Because the builders use map addition, their keys replace any common key with the same name.
     * advertising_id and app_instance_id are left out when their loaders return null.
     */
    private fun buildCommonParams(): Map<String, Any> {
        return buildMap<String, Any> {
            put("channel", ChannelNameProvider.getChannel(context))
            put("app_id", ChannelNameProvider.getAppId(context))
            put("appsflyer_id", deviceIdProvider.getAppsFlyerUid())
            advertisingIdLoader.advertisingInfo()?.id?.let { put("advertising_id", it) }
            instanceIdPLoader.instanceId()?.let { put("app_instance_id", it) }
            // Conversion data is added last, so it overwrites any earlier key it shares.
            putAll(installConversionUseCase.conversionFlow.data)
        }
    }

    fun buildParams(credentials: SocialCredentials): Map<String, Any> {
        // This when has no else branch, so it compiles only if these three cases cover every
        // SocialCredentials.
        return when (credentials) {
            is FacebookCredentials -> buildGoogleParams(credentials)
            is GoogleCredentials -> buildInstanceIdParams(credentials)
            is LineCredentials -> buildLineParams(credentials)
        }
    }

    companion object
}
