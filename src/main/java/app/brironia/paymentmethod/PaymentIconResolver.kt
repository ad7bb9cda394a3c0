/*
 * Builds absolute https icon URLs for payment methods on the configured API host, with the icon
 * value used as an already-encoded path.
 */
package app.brironia.paymentmethod

import app.hostconfig.ApiEndpoints
import com.lorremex.trading.data.rest.api.response.PaymentMethod
import okhttp3.HttpUrl

class PaymentIconResolver(
    private val apiProvider: ApiEndpoints
) {

    private fun buildIconUrl(icon: String): String =
        HttpUrl.Builder()
            .scheme("https")
            .host(apiProvider.getApiHost())
            .encodedPath(icon)
            .build()
            .toString()

    fun getIconUrl(paymentMethod: PaymentMethod, theme: String = "dark"): String? {
        // A theme with no icon entry gives null rather than a URL.
        val icon = paymentMethod.icons[theme] ?: return null
        return buildIconUrl(icon)
    }
}
