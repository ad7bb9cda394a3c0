/*
 * Turns an optional image path into ImageData. A null or empty path gives a placeholder drawable;
 * any other path gives an https URL on the host that webHostProvider supplies.
 */
package app.predictions

import PredictionMarketAssets.ImageData
import PredictionMarketAssets.AssetImageData
import PredictionMarketAssets.EmptyImage
import com.lorremex.trading.R
import okhttp3.HttpUrl

class WebImageResolver(
    private val webHostProvider: WebHostConfig.WebHostProvider
) {
    fun resolve(imageUrl: String?): ImageData {
        return if (imageUrl.isNullOrEmpty()) {
            EmptyImage(R.drawable.ic_placeholder_image)
        } else {
            AssetImageData(buildUrl(path = imageUrl))
        }
    }

    /**
     * encodedPath takes the path as already percent-encoded, and OkHttp throws if it does not
     * start with a slash.
     */
    private fun buildUrl(path: String): String {
        return HttpUrl.Builder()
            .scheme("https")
            .host(webHostProvider.host())
            .encodedPath(path)
            .build()
            .toString()
    }
}
