/*
 * Builds the app's analytics trackers and starts them when initialize() is called, choosing
 * between a logging tracker and the crash-reporting trackers by whether the build is debuggable. A
 * separate clickstream provider is wrapped in a BufferedAnalyticsTracker and is started only in
 * non-debuggable builds. In those builds, every emission of the remote config flow then turns the
 * buffered dispatcher on or off. Call initialize() once, from a scope that lives as long as
 * tracking should.
 */
package com.lorremex.trading.common.analitycs

import analytics.AppsFlyerAnalyticsProvider as AppsFlyerTracker
import analytics.BufferedAnalyticsTracker
import analytics.ClarityTracker
import analytics.CrashlyticsAnalyticsProvider
import analytics.DorsalinTracker
import analytics.FirebaseAnalyticsProvider
import analytics.LoggingTracker
import analytics.SentryTracker
import android.app.Application
import app.channel.isDebuggable
import app.channel.isNotDebuggable
import analytics.clickstream.ClickStreamTracker
import com.appsflyer.AppsFlyerLib
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import diagnostics.LogConfig
import app.remoteconfig.RemoteConfig
import monitoring.SentryUserIdSetter as SentryUserRepository

class AnalyticsInitializer(
    gson: Gson,
    logConfig: LogConfig,
    clickStreamAnalytics: ClickStreamTracker,
    sentryUserRepository: SentryUserRepository,
    private val scope: CoroutineScope,
    private val application: Application,
    private val remoteConfigLoader: RemoteConfig,
) {
    /**
     * Debuggable builds get LoggingTracker in place of Crashlytics and Sentry, and the last four
     * trackers are added either way, so the list holds five trackers in debug builds and six
     * otherwise.
     */
    private val trackers = mutableListOf<AnalyticsTracker>().apply {
        if (application.isDebuggable) add(
            LoggingTracker()
        ) else {
            add(CrashlyticsAnalyticsProvider())
            add(SentryTracker(sentryUserRepository))
        }

        add(
            AppsFlyerTracker(
                logConfig = logConfig,
                context = application,
                appsFlyer = AppsFlyerLib.getInstance(),
            )
        )
        add(FirebaseAnalyticsProvider(application))
        add(ClarityTracker())
        add(DorsalinTracker(application, remoteConfigLoader))
    }
        .toList()


    /**
     * This provider is kept out of trackers on purpose: it is reached only through the buffered
     * dispatcher below.
     */
    private val analyticsTracker = analytics.ClickStreamAnalyticsProvider(
            context = application,
            gson = gson,
            scope = scope,
            clickStreamAnalytics = clickStreamAnalytics,
        )
    private val trackerDispatcher = BufferedAnalyticsTracker(
        analyticsTracker = analyticsTracker,
    )

    /**
     * Runs on each config emission, so the latest value always wins, and enable or disable is
     * called even when the flag has not changed.
     */
    private fun syncRemoteConfig() {
        if (remoteConfigLoader.isClickstreamEventsEnabled) {
            trackerDispatcher.enable()
        } else {
            trackerDispatcher.disable()
        }
    }

    fun initialize() {
        trackers.forEach(TrackerInitializer::initTracker)
        if (application.isNotDebuggable) {
            TrackerInitializer.initTracker(trackerDispatcher)

            // The collector runs as long as scope does; a second call to initialize() would start
            // every tracker again and add another collector.
            remoteConfigLoader.configFlow
                .onEach { syncRemoteConfig() }
                .launchIn(scope)
        }
    }
}
