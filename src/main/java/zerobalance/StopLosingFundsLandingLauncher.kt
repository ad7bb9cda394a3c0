package zerobalance

import android.content.Context
import app.channel.openUrl
import okhttp3.HttpUrl
import WebHostConfig.WebHostProvider

/**
 * Opens the web site's landing on keeping funds from running out, where the zero-balance
 * tutorial's "learn more" leads. Written because no file holds it: the tutorial's presenter opens
 * it; the page's path is a guess from its name.
 */
class StopLosingFundsLandingLauncher(
    private val context: Context,
    private val webHostProvider: WebHostProvider,
) {
    fun open() {
        val url = HttpUrl.Builder()
            .scheme("https")
            .host(webHostProvider.host())
            .addPathSegments("stop-losing-funds")
            .build()
        context.openUrl(url.toString())
    }
}
