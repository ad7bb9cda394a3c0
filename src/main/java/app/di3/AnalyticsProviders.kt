package app.di3

import android.content.Context
import app.common.DeviceInfo
import app.connection.state.RequestLogTracker
import app.logo.ServerTimeProvider
import app.status.StatusStore
import com.lorremex.trading.common.analitycs.AnalyticsEventSender
import com.lorremex.trading.common.analitycs.AnalyticsPreferences
import com.lorremex.trading.common.analitycs.AppAnalytics
import com.lorremex.trading.common.analitycs.AppLoadingErrorReporter
import com.lorremex.trading.common.analitycs.ChartSurfacesContainer
import com.lorremex.trading.common.analitycs.CommonEventParams
import com.lorremex.trading.common.analitycs.DrawingToolAnalytics
import com.lorremex.trading.common.analitycs.EventTracker
import com.lorremex.trading.common.analitycs.LoginAnalytics
import com.lorremex.trading.common.analitycs.LotteryAnalytics
import com.lorremex.trading.common.analitycs.MarketAnalytics
import com.lorremex.trading.common.analitycs.PredictionAnalytics
import com.lorremex.trading.common.analitycs.PushPermissionAnalyticsProvider
import com.lorremex.trading.common.analitycs.StoryEvents
import com.lorremex.trading.common.analitycs.TransactionEventParamsMapper
import com.lorremex.trading.common.analitycs.UserStatusName
import app.locales.LocaleUseCases as LocaleUseCase

/**
 * Construction recipes for the analytics objects that are in the build, in the order the graph
 * needs them: the event sender first, then AppAnalytics and the screen analytics that take it.
 * Each call builds a new object; the graph keeps one of each where it wants them shared.
 */
object AnalyticsProviders {

    fun createEventSender(
        context: Context,
        analyticsPrefs: AnalyticsPreferences,
        localeUseCase: LocaleUseCase,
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

    fun createAppAnalytics(
        context: Context,
        userEventCatcher: AnalyticsEventSender,
        analyticsPrefs: AnalyticsPreferences,
        localeUseCase: LocaleUseCase,
        serverTimeProvider: ServerTimeProvider,
        statusStore: StatusStore,
        requestLogTracker: RequestLogTracker,
        pushPermissionAnalyticsProvider: PushPermissionAnalyticsProvider,
    ): AppAnalytics = AppAnalytics(
        context,
        userEventCatcher,
        analyticsPrefs,
        localeUseCase,
        TransactionEventParamsMapper(serverTimeProvider, statusStore),
        AppLoadingErrorReporter(requestLogTracker),
        pushPermissionAnalyticsProvider,
    )

    fun createLoginAnalytics(appAnalytics: AppAnalytics) = LoginAnalytics(appAnalytics)

    fun createPredictionAnalytics(userEventCatcher: AnalyticsEventSender) = PredictionAnalytics(userEventCatcher)

    fun createChartSurfacesContainer(userEventCatcher: AnalyticsEventSender) = ChartSurfacesContainer(userEventCatcher)

    fun createDrawingToolAnalytics(userEventCatcher: AnalyticsEventSender) = DrawingToolAnalytics(userEventCatcher)

    fun createStoryEvents(brandName: String, localeUseCase: LocaleUseCase, userEventCatcher: AnalyticsEventSender) =
        StoryEvents(brandName, localeUseCase, userEventCatcher)

    fun createLotteryAnalytics(
        brandName: String,
        appId: String,
        userEventCatcher: AnalyticsEventSender,
        serverTimeProvider: ServerTimeProvider,
    ) = LotteryAnalytics(brandName, appId, userEventCatcher, serverTimeProvider)

    fun createMarketAnalytics(brandName: String, userEventCatcher: AnalyticsEventSender) =
        MarketAnalytics(brandName, userEventCatcher)
}
