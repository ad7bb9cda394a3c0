/*
 * Builds the cashier URL and request headers from CashierOpeningArguments. buildUrl starts from
 * the API base URL and appends a fixed path, then the action segment and the optional handler. It
 * then adds query parameters for device and app identifiers, server time, prefetch and locale. Any
 * failure along the way is rethrown as CashierException. isCashierUrl tests whether a link starts
 * with the base URL read at construction.
 */
package app.cashier

import android.content.Context
import android.net.Uri
import app.money.AppsFlyerUidProvider
import app.channel.ChannelNameProvider
import app.hostconfig.ApiEndpoints
import app.identifiers.AdvertisingIdLoader
import app.identifiers.GoogleAppInstanceIdLoader
import app.logo.ServerTimeProvider
import app.network.BaseRequestInterceptor
import app.cashier2.CashierPrefetchConfig
import auth.keystore.AuthTokenProvider
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class CashierUrlBuilder(
    private val context: Context,
    private val serverTimeProvider: ServerTimeProvider,
    private val apiProvider: ApiEndpoints,
    private val commonInterceptor: BaseRequestInterceptor,
    private val deviceIdProvider: AppsFlyerUidProvider,
    private val advertisingIdLoader: AdvertisingIdLoader,
    private val instanceIdLoader: GoogleAppInstanceIdLoader,
    private val cashierPrefetchConfig: CashierPrefetchConfig,
    private val authTokenUseCase: AuthTokenProvider
) {
    companion object {
        /**
         * Only these two actions have a path; any other action makes buildUrl fail.
         */
        private val actionPathMap = mapOf(
            "payment_action" to "payment",
            "payout_action" to "payout"
        )
    }

    /**
     * Read once when the builder is created; buildUrl re-reads the URL, so only isCashierUrl uses
     * this value.
     */
    private val baseUrl = apiProvider.getApiUrl()

    private fun HttpUrl.Builder.addQueryParams(args: CashierOpeningArguments): HttpUrl.Builder {

        args.country?.let {
            addQueryParameter("country", it)
        }

        args.couponCode?.let {
            addQueryParameter("code", it)
        }

        // -1 is the no-amount default. Example: 15000 becomes 150; integer division drops any
        // remainder, so 15050 also becomes 150.
        if (args.amount != -1L) {
            /* Сумма должна быть в копейках, для отображения нужно разделить на 100. */
            val amount = args.amount / 100
            addQueryParameter("amount", amount.toString())
        }

        addQueryParameter("app_id", ChannelNameProvider.getChannel(context))
        addQueryParameter("appsflyer_id", deviceIdProvider.appsFlyerUid)
        // Each of these two ids is added only when present.
        advertisingIdLoader.advertisingInfo()?.id?.let { addQueryParameter("advertising_id", it) }
        instanceIdLoader.getInstanceId()?.let { addQueryParameter("app_instance_id", it) }
        addQueryParameter("open_time", serverTimeProvider.currentTimeMillis().toString())
        addQueryParameter("prefetch", cashierPrefetchConfig.getPrefetchValue())
        return this
    }

    private fun HttpUrl.Builder.addPathSegments(args: CashierOpeningArguments): HttpUrl.Builder {
        addPathSegment("platform")
        addPathSegment("private")
        addPathSegment("v2")
        addPathSegment("cashier")
        // getValue throws for an unmapped action; buildUrl wraps that error in CashierException.
        addPathSegment(actionPathMap.getValue(args.action))
        args.handler?.let {
            addPathSegment(it)
        }
        return this
    }

    /**
     * requireNotNull throws IllegalArgumentException when no auth token is held.
     */
    fun getHeaders(): Map<String, String> = mapOf(
        "Authorization-Token" to requireNotNull(authTokenUseCase.currentToken()),
        "Device-Id" to deviceIdProvider.appsFlyerUid,
        "Device-Type" to "android"
    )

    fun buildUrl(args: CashierOpeningArguments): String = try {
        val url = apiProvider.getApiUrl().toHttpUrlOrNull()
            ?: throw CashierException(url = apiProvider.getApiUrl())
        val builder = url
            .newBuilder()
            .addPathSegments(args)
            .addQueryParams(args)
        commonInterceptor.addLocaleParams(builder).build().toString()
    } catch (error: Throwable) {
        // Every failure, including the one thrown for an unparsable base URL, is rethrown wrapped
        // in a new CashierException.
        throw CashierException(error)
    }

    fun isCashierUrl(url: Uri): Boolean {
        return url.toString().startsWith(baseUrl)
    }
}
