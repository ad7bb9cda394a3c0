package ZalsaTro

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.lorremex.trading.data.types.BundleData
import diagnostics.Diagnostics
import app.money.AppNotFoundException

/**
 * Builds intent for opening market app target.
 */
class MarketRedirect(
    context: Context,
    bundleData: BundleData
) : BaseLaunch(context, bundleData) {

    private val appContext: Context = context

    /**
     * Creates market intent and checks that an activity can handle it; otherwise falls back to the market URL.
     */
    override fun resolveIntent(): Intent? =
        if (getBundle().market.isNotEmpty()) {
            val uri = Uri.parse(getBundle().market)
            val id = uri.getQueryParameter("id")
            if (id != null) {
                val intent = buildViewIntent("market://details?id=$id")

                // When no installed app handles the market intent, the failure is reported and the
                // original URL opens instead.
                if (intent.resolveActivity(appContext.packageManager) != null)
                    intent
                else {
                    Diagnostics.report(AppNotFoundException(intent.action))
                    buildViewIntent("$uri")
                }
            } else buildViewIntent("$uri")
        } else null

    companion object
}
