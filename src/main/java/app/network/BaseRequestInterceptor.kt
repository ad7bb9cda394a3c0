/*
 * Adds shared parameters and headers to every request. These are an app version query parameter, a
 * locale query parameter when the request has none, version and user-agent headers from extension
 * functions, and a Device-Id header. currentLocale is the open hook that subclasses override to
 * change the locale value. appendLocaleParams and addLocaleParams reuse that hook to build URLs
 * outside the interceptor chain, with an Android Uri.Builder or an OkHttp HttpUrl.Builder.
 */
package app.network

import app.cookies.addAppVersion
import app.cookies.addAuthorizationVersion
import app.cookies.addUserAgent
import app.locales.LocaleUseCases
import app.money.AppsFlyerUidProvider
import android.net.Uri
import net.ellazo.client.UseCaseProvider
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

open class BaseRequestInterceptor(
    private val deviceIdProvider: AppsFlyerUidProvider,
    private val localeUseCase : UseCaseProvider<LocaleUseCases>
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest = chain.request()
        val httpUrl = originRequest.url

        val urlBuilder = httpUrl
            .newBuilder()
            .addQueryParameter(APP_VERSION_PARAM_NAME, APP_VERSION)

        // The locale is set only when it is absent, so a request that names its own locale keeps
        // it.
        if (httpUrl.queryParameter(LOCALE_PARAM_NAME) == null) {
            urlBuilder.setQueryParameter(LOCALE_PARAM_NAME, currentLocale())
        }

        val builder = originRequest
            .newBuilder()
            .addAuthorizationVersion()
            .addAppVersion()
            .addUserAgent()
            .header("Device-Id", deviceIdProvider.appsFlyerUid)

        builder.url(urlBuilder.build())

        return chain.proceed(builder.build())
    }

    protected open fun currentLocale(): String {
        return localeUseCase.invoke().getCurrentLocale()
    }

    /**
     * Both helpers append without checking, so call them on URLs that do not yet have these
     * parameters.
     */
    fun appendLocaleParams(url: Uri.Builder): Uri.Builder {
        return url
            .appendQueryParameter(LOCALE_PARAM_NAME, currentLocale())
            .appendQueryParameter(APP_VERSION_PARAM_NAME, APP_VERSION)
    }

    fun addLocaleParams(url: HttpUrl.Builder): HttpUrl.Builder {
        return url
            .addQueryParameter(LOCALE_PARAM_NAME, currentLocale())
            .addQueryParameter(APP_VERSION_PARAM_NAME, APP_VERSION)
    }

    companion object {
        private const val LOCALE_PARAM_NAME = "locale"
        private const val APP_VERSION_PARAM_NAME = "app_version"
        private const val APP_VERSION = "8020000"
    }
}
