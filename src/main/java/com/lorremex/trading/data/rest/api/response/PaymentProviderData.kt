/*
 * Describes a provider request with method, url, guid, parameters and headers, and exposes the two
 * maps as empty when the JSON leaves them out.
 */
package com.lorremex.trading.data.rest.api.response

import com.google.gson.annotations.SerializedName

data class PaymentProviderData(
    @SerializedName("method")
    val method: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("guid")
    val guid: String,
    @SerializedName("request_params")
    private val _requestParams: Map<String, String>?,
    @SerializedName("headers")
    private val _headers: Map<String, String>?,
) {
    /**
     * On each read, orEmpty turns a missing request_params into an empty map, so this property
     * never returns null.
     */
    val requestParams: Map<String, String> get() = _requestParams.orEmpty()
    val headers: Map<String, String> get() = _headers.orEmpty()
}
