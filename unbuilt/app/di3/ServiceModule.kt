/*
 * Builds the objects the app runs at startup: each provider in the companion object takes its
 * collaborators as parameters and returns a new object typed only as an AppInitializer or a
 * LicenseKeyHolder, and keeps no state of its own. Values of the AppInitializer type are what
 * provideServiceInitializers wraps as a set. Values of the LicenseKeyHolder type are what
 * provideRemoteConfigObserver pairs with a remote config loader. The only branch is in
 * provideLogger, which returns either a real holder or an empty one depending on whether the app
 * is debuggable.
 */
package app.di3

import activities.ResumedActivityProvider
import android.content.Context
import app.channel.isNotDebuggable
import app.config.Modifier
import app.icon.AppIconPreference
import app.install.AppsFlyerAttributionHelper
import app.install.AppsFlyerManager
import app.license.LicenseInitializer
import app.license.LicenseKeyHolder
import app.update.MaintenanceStateProvider
import com.lorremex.trading.common.analitycs.AnalyticsDistributionManager
import com.lorremex.trading.common.analitycs.AppAnalytics
import com.lorremex.trading.common.analitycs.UserPropertiesAnalytics
import com.lorremex.trading.data.converters.JsonConverter
import com.lorremex.trading.modules.clickstream.metric.ActiveSessionMetricProducer
import com.lorremex.trading.modules.clickstream.metric.AnrWatchdog
import com.lorremex.trading.modules.clickstream.metric.MetricsReporter
import com.lorremex.trading.modules.clickstream.metric.PeriodicMetricSender
import com.lorremex.trading.modules.clickstream.metric.SuperUserObserver
import crashes.CrashObserver
import app.notifications.ChannelSettingsProvider
import push.ExponeaNotificationsUseCase
import startup.AnalyticsInitializer
import startup.AppInitializer
import startup.ChromeCustomTabInitializer
import startup.ClarityInitializer
import startup.DorsalinInitializer
import startup.ForegroundAnalyticsInitializer
import startup.LogPrintersInitializer
import startup.RemoteConfigInitializer
import startup.ResumedActivityInitializer
import startup.ServiceInitializers

/**
 * The interface declares no members of its own, so the providers are called through its companion,
 * for example ServiceModule.provideServiceInitializers(...).
 */
interface ServiceModule {
    @Suppress("TooManyFunctions")
    companion object Providers {
        /**
         * Returns a new LicenseInitializer on every call, typed as LicenseKeyHolder, which is the
         * element type of the set taken by provideRemoteConfigObserver.
         */
        fun provideLicenseInitializer(): LicenseKeyHolder = LicenseInitializer()

        /**
         * Builds a ForegroundAnalyticsInitializer from the analytics instance and the
         * AppForeground repository; callers see only the AppInitializer type.
         */
        fun provideForegroundTracker(
            appAnalytics: AppAnalytics,
            appForegroundRepository: AppForeground.Repository
        ): AppInitializer {
            return ForegroundAnalyticsInitializer(appAnalytics, appForegroundRepository)
        }

        /**
         * Wraps the given ChromeCustomTabModule.MetricAccumulator in
         * ChromeCustomTabModule.AppStartupInitializer and exposes it as an AppInitializer.
         */
        fun provideDataConversionErrorReporter(
            dataConversionExceptionObserver: ChromeCustomTabModule.MetricAccumulator
        ): AppInitializer {
            return ChromeCustomTabModule.AppStartupInitializer(dataConversionExceptionObserver)
        }

        fun provideAppIconManager(
            context: Context,
            scope: CoroutineScopes.AppScope,
            maintenanceStateUseCase: MaintenanceStateProvider,
            appIconPrefs: AppIconPreference,
            remoteConfigRepository: Modifier
        ): AppInitializer {
            // All five collaborators are passed by position, so their order here must match the
            // Runner constructor: context, scope, maintenance state, icon preference, then the
            // Modifier config.
            return MaintenanceController.Runner(
                context,
                scope,
                maintenanceStateUseCase,
                appIconPrefs,
                remoteConfigRepository
            )
        }

        /**
         * Because the input is a Set, two initializers that are equal to each other reach
         * ServiceInitializers only once.
         */
        fun provideServiceInitializers(serviceInitializers: Set<AppInitializer>): ServiceInitializers {
            return ServiceInitializers(serviceInitializers)
        }

        /**
         * When the context reports the app is not debuggable, the result is a ClarityInitializer
         * built from the context and log config. Otherwise it is an anonymous holder, so callers
         * get a LicenseKeyHolder in both cases.
         */
        fun provideLogger(context: Context, logConfig: Diagnostics.LogConfig): LicenseKeyHolder {
            return if (context.isNotDebuggable) {
                ClarityInitializer(context, logConfig)
            } else {
                // No-op holder that ignores the remote config loader
                object : LicenseKeyHolder() {
                    /**
                     * Only initialize is overridden, so any other behaviour of this holder is what
                     * LicenseKeyHolder itself defines.
                     */
                    override fun initialize(remoteConfigLoader: RemoteConfigs.RemoteConfigLoader) { }
                }
            }
        }

        fun provideAnalyticsInitializer(
            appAnalytics: AppAnalytics,
            appsFlyerAttributionHelper: AppsFlyerAttributionHelper,
            analyticsDistributionManager: AnalyticsDistributionManager,
            appsflyerConversationDataReproducer: AppsFlyerManager,
            userAnalyticProperties: UserPropertiesAnalytics
        ): AppInitializer {
            // Named arguments route the five analytics collaborators to AnalyticsInitializer by
            // parameter name, so reordering the parameters here cannot swap them.
            return AnalyticsInitializer(
                appAnalytics = appAnalytics,
                appsFlyerAttributionHelper = appsFlyerAttributionHelper,
                analyticsDistributionManager = analyticsDistributionManager,
                appsflyerConversationDataReproducer = appsflyerConversationDataReproducer,
                userAnalyticProperties = userAnalyticProperties
            )
        }

        /**
         * Unlike the sets used by the other providers, a List keeps the printers' order and any
         * duplicates when it is handed to LogPrintersInitializer.
         */
        fun provideCompositeLogPrinter(printers: List<Diagnostics.LogPrinter>): AppInitializer {
            return LogPrintersInitializer(printers)
        }

        fun provideNotificationHandler(
            scope: CoroutineScopes.AppScope,
            jsonConverter: JsonConverter,
            logConfig: Diagnostics.LogConfig,
            notificationRepository: ChannelSettingsProvider,
            dorsalinNotificationsUseCase: ExponeaNotificationsUseCase,
            reviewerModeAvailabilityUseCase: ReviewerMode.AvailabilityUseCase
        ): AppInitializer {
            // The arguments are positional, so this order of scope, JSON converter, log config,
            // channel settings, Exponea use case and reviewer-mode availability must follow the
            // DorsalinInitializer constructor.
            return DorsalinInitializer(
                scope,
                jsonConverter,
                logConfig,
                notificationRepository,
                dorsalinNotificationsUseCase,
                reviewerModeAvailabilityUseCase
            )
        }

        fun provideMetricsReporter(
            anrWatchdog: AnrWatchdog,
            crashObserver: CrashObserver,
            superUserObserver: SuperUserObserver,
            periodicMetricSender: PeriodicMetricSender,
            activeSessionMetricProducer: ActiveSessionMetricProducer
        ): AppInitializer {
            // Combines the ANR watchdog, crash observer, superuser observer, periodic sender and
            // active-session producer into one MetricsReporter, which is itself returned as the
            // AppInitializer.
            return MetricsReporter(
                anrWatchdog,
                crashObserver,
                superUserObserver,
                periodicMetricSender,
                activeSessionMetricProducer
            )
        }

        fun provideRemoteConfigObserver(
            remoteConfigLoader: RemoteConfigs.RemoteConfigLoader,
            remoteKeyWaiters: Set<LicenseKeyHolder>
        ): AppInitializer {
            // Each LicenseKeyHolder in the set goes to RemoteConfigInitializer together with the
            // single loader; an empty set is accepted as is.
            return RemoteConfigInitializer(remoteConfigLoader, remoteKeyWaiters)
        }

        fun provideChromeTabLauncher(chromeCustomTabController: ChromeCustomTabModule.ChromeCustomTabController): AppInitializer {
            // Exposes the Chrome custom tab controller to startup through a
            // ChromeCustomTabInitializer.
            return ChromeCustomTabInitializer(chromeCustomTabController)
        }

        fun provideResumedActivityInitializer(resumedActivityProvider: ResumedActivityProvider): AppInitializer {
            // Exposes the ResumedActivityProvider to startup through a ResumedActivityInitializer.
            return ResumedActivityInitializer(resumedActivityProvider)
        }
    }
}
