package ZalsaTro

import android.content.Context
import android.content.Intent
import com.lorremex.trading.data.types.BundleData

/**
 * Builds intent for landing URL update destination.
 */
class LandingIntent(
    context: Context,
    bundleData: BundleData
) : BaseLaunch(context, bundleData) {

    /**
     * Creates launch intent for configured landing URL.
     */
    override fun resolveIntent(): Intent? =
        if (getBundle().landing.isNotEmpty()) buildViewIntent(getBundle().landing)
        else null
}
