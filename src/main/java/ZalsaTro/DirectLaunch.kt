package ZalsaTro

import android.content.Context
import android.content.Intent
import com.lorremex.trading.data.types.BundleData

/**
 * Builds intent for direct update link destination.
 */
class DirectLaunch(
    context: Context,
    bundleData: BundleData
) : BaseLaunch(context, bundleData) {

    /**
     * Creates launch intent for configured direct link.
     */
    override fun resolveIntent(): Intent? =
        if (getBundle().direct.directLink.isNotEmpty()) buildViewIntent(getBundle().direct.directLink)
        else null
}
