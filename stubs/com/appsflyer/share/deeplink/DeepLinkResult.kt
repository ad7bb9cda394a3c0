// Stand-in for the AppsFlyer SDK's deep link result (see AppsFlyerLib).
package com.appsflyer.share.deeplink

class DeepLinkResult(
    val status: Status,
    val deepLink: DeepLink?,
    val error: String?,
) {
    enum class Status { FOUND, NOT_FOUND, ERROR }
}

/** The parameters of a resolved deep link. */
class DeepLink(private val values: Map<String, String>) {
    val deepLinkValue: String? get() = values["deep_link_value"]
    val mediaSource: String? get() = values["media_source"]
    fun getStringValue(key: String): String? = values[key]
}
