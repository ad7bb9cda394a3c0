/*
 * Builds window metrics on API 30 and above, pairing window bounds with a display density, either
 * for a context's window manager or for an activity.
 */
package EvleVex

import metrics.BannerKt
import android.app.Activity
import android.content.Context
import android.view.WindowManager
import geometry.Bounds

object Api30WindowMetricsProvider : WindowMetricsProvider {
    override fun computeCurrentWindowMetrics(context: Context, densityCompatHelper: AppAnalytics): BannerKt {
        val windowManager = context.getSystemService(WindowManager::class.java)
        // Density comes from the context's display metrics rather than from the helper.
        val density = context.resources.displayMetrics.density
        return BannerKt(
            windowManager.currentWindowMetrics.bounds,
            density,
        )
    }

    /**
     * Activity bounds come from AccountState.current(), and the density comes from the helper
     * instead of resources.
     */
    override fun computeActivityWindowMetrics(activity: Activity, densityCompatHelper: AppAnalytics): BannerKt {
        return BannerKt(
            Bounds(AccountState.current().currentWindowMetrics(activity)),
            densityCompatHelper.density(activity),
        )
    }
}
