/*
 * Builds OkHttp requests for three web socket URLs, each derived from ApiEndpoints. Every public
 * method attaches the same headers in the same order: authorization version, the current auth
 * token, the AppsFlyer UID as device id, app headers and user agent. The methods differ only in
 * their URL. The token is read on every call, and requireNotNull throws IllegalArgumentException
 * when currentToken returns null, so no request is built without a token.
 */
package siGZ7Gr6osPava1xPb34Sm8zk2

import android.net.Uri
import app.cookies.addAppHeaders
import app.cookies.addAuthToken
import app.cookies.addAuthorizationVersion
import app.cookies.addDeviceId
import app.cookies.addUserAgent
import app.hostconfig.ApiEndpoints
import app.locales.LocaleUseCases
import app.money.AppsFlyerUidProvider
import app.network.BaseRequestInterceptor
import auth.keystore.AuthTokenProvider
import okhttp3.Request

class PredictionStreamRequestFactory(
    private val apiProvider: ApiEndpoints,
    private val deviceIdProvider: AppsFlyerUidProvider,
    private val commonInterceptor: BaseRequestInterceptor,
    private val authTokenUseCase: AuthTokenProvider,
    private val localeUseCase: LocaleUseCases
) {

    /**
     * buildUpon keeps any query already in the web socket URL, and appendQueryParameter adds
     * app_version and vsn after it. This URL has no locale parameter.
     */
    private fun buildBaseUrl(): String = Uri
        .parse(apiProvider.getWebSocketUrl())
        .buildUpon()
        .appendQueryParameter("app_version", "8020000")
        .appendQueryParameter("vsn", "2.0.0")
        .build()
        .toString()

    /**
     * appendPath adds prediction-streams as one encoded segment after the existing path. The
     * locale is read on each call, so a locale change shows up in the next request.
     */
    private fun buildStreamsUrl(): String = Uri
        .parse(apiProvider.getWebSocketUrl())
        .buildUpon()
        .appendPath("prediction-streams")
        .appendQueryParameter("locale", localeUseCase.locale)
        .appendQueryParameter("app_version", "8020000")
        .appendQueryParameter("vsn", "2.0.0")
        .build()
        .toString()

    /**
     * Unlike the other two builders, this one starts from getAsWebSocketUrl and leaves locale
     * parameters to the shared interceptor rather than adding them itself.
     */
    private fun buildRequestUrl(): String {
        return Uri
            .parse(apiProvider.getAsWebSocketUrl())
            .buildUpon()
            .run { commonInterceptor.appendLocaleParams(this) }
            .build()
            .toString()
    }

    fun webSocketRequest(): Request {
        val request = Request.Builder()
            .url(buildRequestUrl())
            .addAuthorizationVersion()
            .addAuthToken(authToken = requireNotNull(authTokenUseCase.currentToken()))
            .addDeviceId(deviceId = deviceIdProvider.appsFlyerUid)
            .addAppHeaders()
            .addUserAgent()
            .build()

        return request
    }

    fun baseRequest(): Request {
        val request = Request.Builder()
            .url(buildBaseUrl())
            .addAuthorizationVersion()
            .addAuthToken(authToken = requireNotNull(authTokenUseCase.currentToken()))
            .addDeviceId(deviceId = deviceIdProvider.appsFlyerUid)
            .addAppHeaders()
            .addUserAgent()
            .build()

        return request
    }

    fun streamsRequest(): Request {
        val request = Request.Builder()
            .url(buildStreamsUrl())
            .addAuthorizationVersion()
            .addAuthToken(authToken = requireNotNull(authTokenUseCase.currentToken()))
            .addDeviceId(deviceId = deviceIdProvider.appsFlyerUid)
            .addAppHeaders()
            .addUserAgent()
            .build()

        return request
    }

    /**
     * This empty companion lets extension members be declared on
     * PredictionStreamRequestFactory.Companion.
     */
    companion object
}
