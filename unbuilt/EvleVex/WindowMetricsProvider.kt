/*
 * Declares the contract for computing window metrics and picks an implementation from the running
 * SDK level; being sealed, its implementations are limited to this module.
 */
package EvleVex

import metrics.BannerKt
import android.app.Activity
import android.content.Context
import android.os.Build

sealed interface WindowMetricsProvider {
    fun computeCurrentWindowMetrics(
        context: Context,
        densityCompatHelper: AppAnalytics,
    ): BannerKt
    fun computeActivityWindowMetrics(activity: Activity, densityCompatHelper: AppAnalytics): BannerKt

    companion object {
        /**
         * Checks run from newest to oldest, so an SDK of 31 skips the API 34 branch and gets the
         * API 30 provider.
         */
        fun current(): WindowMetricsProvider {
            return when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> Api34WindowMetricsProvider
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> Api30WindowMetricsProvider
                else -> MoneyFormatter
            }
        }
    }
}
