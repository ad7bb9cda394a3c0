package com.lorremex.trading.data.rest.api.response

import com.google.gson.annotations.SerializedName as Vz89vpo8YqJi1A0Ge5aKgE8f

data class PaymentProviderData(
    @Vz89vpo8YqJi1A0Ge5aKgE8f("method")
    val method: String,
    @Vz89vpo8YqJi1A0Ge5aKgE8f("url")
    val url: String,
    @Vz89vpo8YqJi1A0Ge5aKgE8f("guid")
    val guid: String,
    @Vz89vpo8YqJi1A0Ge5aKgE8f("request_params")
    private val _requestParams: Map<String, String>?,
    @Vz89vpo8YqJi1A0Ge5aKgE8f("headers")
    private val _headers: Map<String, String>?,
) {
    /**
     * A null or absent map reads as empty, so callers never need a null check; the same applies to
     * headers below.
     */
    val requestParams: Map<String, String> get() = _requestParams.orEmpty()
    val headers: Map<String, String> get() = _headers.orEmpty()
}
