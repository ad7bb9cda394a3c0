package app.di3

import android.content.Context
import app.common.DeviceInfo
import app.status.StatusStore
import com.lorremex.trading.common.analitycs.AnalyticsEventSender
import com.lorremex.trading.common.analitycs.AnalyticsPreferences
import com.lorremex.trading.common.analitycs.ChartSurfacesContainer
import com.lorremex.trading.common.analitycs.CommonEventParams
import com.lorremex.trading.common.analitycs.EventTracker
import com.lorremex.trading.common.analitycs.PushPermissionAnalyticsProvider
import com.lorremex.trading.common.analitycs.UserStatusName
import app.locales.LocaleUseCases

/**
 * Construction recipes for the analytics objects that the first commit's [AnalyticsModule] does
 * not build: the event sender, which AppAnalytics and the screen analytics take, and the chart
 * surfaces' analytics. Each call builds a new object; the graph keeps one of each where it wants
 * them shared.
 */
object AnalyticsProviders {

    fun createEventSender(
        context: Context,
        analyticsPrefs: AnalyticsPreferences,
        localeUseCase: LocaleUseCases,
        statusStore: StatusStore,
        pushPermissionAnalyticsProvider: PushPermissionAnalyticsProvider,
    ): AnalyticsEventSender = AnalyticsEventSender(
        EventTracker(analyticsPrefs),
        CommonEventParams(
            DeviceInfo(context, localeUseCase),
            UserStatusName(statusStore),
            pushPermissionAnalyticsProvider,
        ),
    )

    fun createChartSurfacesContainer(userEventCatcher: AnalyticsEventSender) = ChartSurfacesContainer(userEventCatcher)
}
