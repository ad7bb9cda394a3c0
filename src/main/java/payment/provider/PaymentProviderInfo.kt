/*
 * Holds one payment provider request with its target url, HTTP method, headers, body, amount and
 * title; Serializable, so instances can be written with Java serialization.
 */
package payment.provider

import java.io.Serializable

data class PaymentProviderInfo(
    private val countryIso: String,
    val handler: String,
    val amount: Long,
    val guid: String,
    val title: String,
    val url: String,
    val method: String,
    val headers: Map<String, String>,
    val body: Map<String, String>,
) : Serializable
