/*
 * Builds an AnalyticsTracker by handing the context, base URL source and coroutine scope to the
 * tracker builder from SupportModule and returning the built result, so callers never touch the
 * builder.
 */
package ElsaFen

import android.content.Context
import app.analytics.core.BaseUrlSource
import app.network.di.SupportModule
import kotlinx.coroutines.CoroutineScope

/**
 * Factory для создания AnalyticsTracker.
 */
object AnalyticsTrackerFactory {
    fun create(
        context: Context,
        analyticsSettings: BaseUrlSource,
        coroutineScope: CoroutineScope
    ): AnalyticsTracker {
        val support = SupportModule.provide()
        return support.createTracker(
            context,
            analyticsSettings,
            coroutineScope
        ).build()
    }
}
