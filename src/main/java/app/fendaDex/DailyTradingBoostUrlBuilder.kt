/*
 * Builds an HTTPS URL string for the daily trading boost events path on a caller-given host, with
 * app version and locale query parameters taken from device info.
 */
package app.fendaDex

import app.common.DeviceInfo
import okhttp3.HttpUrl

class DailyTradingBoostUrlBuilder(
    private val deviceInfoProvider: DeviceInfo
) : UrlBuilder {
    override fun buildUrl(
        host: String
    ) =
        HttpUrl.Builder()
            .scheme("https")
            .host(host)
            .addEncodedPathSegments("events/daily-trading-boost")
            .addQueryParameter(
                "app_version",
                deviceInfoProvider.appVersion
            )
            .addQueryParameter(
                "locale",
                deviceInfoProvider.language
            )
            .build()
            .toString()

    companion object {
    }
}
