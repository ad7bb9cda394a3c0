package ZalsaTro

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.lorremex.trading.data.types.BundleData
import WebHostConfig.WebHostProvider

/**
 * Builds intent for web fallback when the device SDK is below the bundle's minimum.
 */
class WebFallback(
    context: Context,
    bundleData: BundleData,
    private val webHostProvider: WebHostProvider
) : BaseLaunch(context, bundleData) {

    /**
     * Creates an https intent for the provided web host.
     */
    override fun resolveIntent(): Intent? =
        buildViewIntent(Uri.Builder()
            .scheme("https")
            .authority(webHostProvider.host())
            .build()
            .toString())
}
