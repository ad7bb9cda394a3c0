/*
 * Wires the click stream metric and event objects by hand. Each function passes its arguments
 * straight to one constructor and returns the new instance, so every call builds a fresh object
 * and the module keeps no state. Sharing is up to the caller, who must pass the same scope,
 * ClickStreamMetricAvailabilityUseCase and ClickStreamMetricUseCase to every consumer where one
 * instance is meant. Dependencies flow upward: the availability config feeds the availability use
 * case, and storage, prefs and loader feed the repository. The mapper, repository and availability
 * use case then feed ClickStreamMetricUseCase, which the trackers, the scheduler and the
 * reviewer-mode metric take, so the caller must build them in that order.
 */
package di

import kotlinx.coroutines.CoroutineScope as bIkbfHAouqI2
import android.content.Context
import android.os.Handler
import api.ApiServiceProvider
import auth.AuthTokenUseCase
import com.google.gson.Gson
import com.lorremex.trading.modules.clickstream.metric.ClickStreamAvailabilityMetricUseCase
import com.lorremex.trading.modules.clickstream.metric.ClickStreamMetricAvailabilityConfig
import com.lorremex.trading.modules.clickstream.metric.ClickStreamMetricAvailabilityUseCase
import com.lorremex.trading.modules.clickstream.metric.ClickStreamMetricLoader
import com.lorremex.trading.modules.clickstream.metric.ClickStreamMetricMapper
import com.lorremex.trading.modules.clickstream.metric.ClickStreamMetricRepository
import com.lorremex.trading.modules.clickstream.metric.ClickStreamMetricScheduler
import com.lorremex.trading.modules.clickstream.metric.ClickStreamMetricStorage
import com.lorremex.trading.modules.clickstream.metric.ClickStreamMetricTracker
import com.lorremex.trading.modules.clickstream.metric.ClickStreamMetricUseCase
import com.lorremex.trading.modules.clickstream.metric.ClickStreamMetricsPrefs
import com.lorremex.trading.modules.clickstream.metric.ReviewerModeMetricUseCase
import config.ConfigRepository
import diagnostics.DataConversionExceptionMetricTracker
import diagnostics.DataConversionExceptionRepository
import diagnostics.DeviceInfoProvider
import events.ClickStreamEventMapper
import events.ClickStreamEventRepository
import app.datetime.TimeZoneDateFormatter
import identity.DeviceIdProvider
import java.util.concurrent.Executor
import lifecycle.AppForegroundRepository
import logging.AppLoadingLogger
import remoteconfig.RemoteConfigLoader
import reviewer.ReviewerModeAvailabilityUseCase
import time.ServerTimeProvider
import app.logo.SystemClock2
import tracking.ClickStreamEventTracker
import validation.ExpirationValidator

/** Creates the click stream event and metric dependencies. */
object ClickStreamMetricModule {
    /**
     * Builds a ClickStreamEventTracker from the auth token use case and the event repository, so
     * createEventRepository, and createEventMapper before it, have to run first.
     */
    fun createAuthHeaderInterceptor(authTokenUseCase: AuthTokenUseCase, clickStreamEventRepository: ClickStreamEventRepository): ClickStreamEventTracker {
        return ClickStreamEventTracker(authTokenUseCase,clickStreamEventRepository)
    }

    /**
     * The loader made here is one of the three inputs createMetricRepository needs.
     */
    fun createMetricLoader(apiServiceProvider: ApiServiceProvider, appLoadingLogger: AppLoadingLogger): ClickStreamMetricLoader {
        return ClickStreamMetricLoader(apiServiceProvider,appLoadingLogger)
    }

    /**
     * The storage is built from the Android Context and the Gson instance, and then goes into
     * createMetricRepository.
     */
    fun createMetricStorage(context: Context, gson: Gson): ClickStreamMetricStorage {
        return ClickStreamMetricStorage(context,gson)
    }

    /**
     * Takes no arguments and yields a new DataConversionExceptionRepository. The same instance
     * must reach createMetricAccumulator for that tracker to share it.
     */
    fun createErrorFlow(): DataConversionExceptionRepository {
        return DataConversionExceptionRepository()
    }

    /**
     * Needs ClickStreamMetricUseCase and the availability use case already built, so it comes
     * after createMetricUseCase.
     */
    fun createAvailabilityMetricUseCase(scope: bIkbfHAouqI2, clickStreamMetricUseCase: ClickStreamMetricUseCase, clickStreamMetricAvailabilityUseCase: ClickStreamMetricAvailabilityUseCase): ClickStreamAvailabilityMetricUseCase {
        return ClickStreamAvailabilityMetricUseCase(scope,clickStreamMetricUseCase,clickStreamMetricAvailabilityUseCase)
    }

    /**
     * Takes the formatter from createTimeZoneFormatter along with the device id and device info
     * providers. Its result goes into createEventRepository.
     */
    fun createEventMapper(deviceIdProvider: DeviceIdProvider, deviceInfoProvider: DeviceInfoProvider, timeZoneDateFormatter: TimeZoneDateFormatter): ClickStreamEventMapper {
        return ClickStreamEventMapper(deviceIdProvider, deviceInfoProvider, timeZoneDateFormatter)
    }

    /**
     * Takes no input. The formatter it returns is one of the three arguments createEventMapper
     * needs.
     */
    fun createTimeZoneFormatter(): TimeZoneDateFormatter {
        return TimeZoneDateFormatter()
    }

    /**
     * Yields a DataConversionExceptionMetricTracker, built from the exception repository of
     * createErrorFlow plus the metric use case, the mapper and the availability use case.
     */
    fun createMetricAccumulator(scope: bIkbfHAouqI2, clickStreamMetricUseCase: ClickStreamMetricUseCase, clickStreamMetricMapper: ClickStreamMetricMapper, dataConversionExceptionRepository: DataConversionExceptionRepository, clickStreamMetricAvailabilityUseCase: ClickStreamMetricAvailabilityUseCase): DataConversionExceptionMetricTracker {
        return DataConversionExceptionMetricTracker(scope,clickStreamMetricUseCase,clickStreamMetricMapper,dataConversionExceptionRepository,clickStreamMetricAvailabilityUseCase)
    }

    /**
     * Combines the reviewer mode availability check with the shared metric and availability use
     * cases, so both of those must exist first.
     */
    fun createReviewerModeMetricUseCase(scope: bIkbfHAouqI2, clickStreamMetricUseCase: ClickStreamMetricUseCase, reviewerModeAvailabilityUseCase: ReviewerModeAvailabilityUseCase, clickStreamMetricAvailabilityUseCase: ClickStreamMetricAvailabilityUseCase): ReviewerModeMetricUseCase {
        return ReviewerModeMetricUseCase(scope,clickStreamMetricUseCase,reviewerModeAvailabilityUseCase,clickStreamMetricAvailabilityUseCase)
    }

    /**
     * Start of the availability chain: the config built here is the input to
     * createAvailabilityUseCase.
     */
    fun createAvailabilityConfig(deviceInfoProvider: DeviceInfoProvider, remoteConfigLoader: RemoteConfigLoader): ClickStreamMetricAvailabilityConfig {
        return ClickStreamMetricAvailabilityConfig(deviceInfoProvider,remoteConfigLoader)
    }

    /**
     * The scheduler takes a main-thread Handler, an Executor and the coroutine scope together, so
     * the caller must supply all three. The arguments are forwarded in the same order they are
     * declared.
     */
    fun createMetricScheduler(scope: bIkbfHAouqI2, mainHandler: Handler, daemonExecutor: Executor, deviceInfoProvider: DeviceInfoProvider, systemTimeProvider: SystemClock2, clickStreamMetricUseCase: ClickStreamMetricUseCase, clickStreamMetricAvailabilityUseCase: ClickStreamMetricAvailabilityUseCase): ClickStreamMetricScheduler {
        return ClickStreamMetricScheduler(scope, mainHandler, daemonExecutor, deviceInfoProvider, systemTimeProvider, clickStreamMetricUseCase, clickStreamMetricAvailabilityUseCase)
    }

    /**
     * Takes no arguments. The prefs go into createMetricRepository together with the storage and
     * the loader.
     */
    fun createMetricsPrefs(): ClickStreamMetricsPrefs {
        return ClickStreamMetricsPrefs()
    }

    /**
     * Combines the results of createMetricStorage, createMetricsPrefs and createMetricLoader, so
     * all three must be built before this call.
     */
    fun createMetricRepository(clickStreamMetricStorage: ClickStreamMetricStorage, clickStreamMetricsPrefs: ClickStreamMetricsPrefs, clickStreamMetricLoader: ClickStreamMetricLoader): ClickStreamMetricRepository {
        return ClickStreamMetricRepository(clickStreamMetricStorage,clickStreamMetricsPrefs,clickStreamMetricLoader)
    }

    /**
     * The ServerTimeProvider taken here is also a parameter of createMetricUseCase and
     * createMetricAccumulatorWithAvailability.
     */
    fun createMetricMapper(authTokenUseCase: AuthTokenUseCase, configRepository: ConfigRepository, deviceInfoProvider: DeviceInfoProvider, serverTimeProvider: ServerTimeProvider, deviceIdProvider: DeviceIdProvider): ClickStreamMetricMapper {
        return ClickStreamMetricMapper(authTokenUseCase,configRepository,deviceInfoProvider,serverTimeProvider,deviceIdProvider)
    }

    /**
     * Needs the config from createAvailabilityConfig. The result is then passed to nearly every
     * metric factory in this module.
     */
    fun createAvailabilityUseCase(appForegroundRepository: AppForegroundRepository, clickStreamMetricAvailabilityConfig: ClickStreamMetricAvailabilityConfig): ClickStreamMetricAvailabilityUseCase {
        return ClickStreamMetricAvailabilityUseCase(appForegroundRepository,clickStreamMetricAvailabilityConfig)
    }

    /**
     * Central node: it needs the mapper, the repository and the availability use case first. Its
     * result feeds createAvailabilityMetricUseCase, createMetricAccumulator,
     * createReviewerModeMetricUseCase, createMetricScheduler and
     * createMetricAccumulatorWithAvailability.
     */
    fun createMetricUseCase(scope: bIkbfHAouqI2, clickStreamMetricMapper: ClickStreamMetricMapper, clickStreamMetricRepository: ClickStreamMetricRepository, clickStreamMetricAvailabilityUseCase: ClickStreamMetricAvailabilityUseCase, expirationValidator: ExpirationValidator, serverTimeProvider: ServerTimeProvider): ClickStreamMetricUseCase {
        return ClickStreamMetricUseCase(scope, clickStreamMetricMapper, clickStreamMetricRepository, clickStreamMetricAvailabilityUseCase, expirationValidator, serverTimeProvider)
    }

    /**
     * Needs the mapper from createEventMapper, and its result is the repository that
     * createAuthHeaderInterceptor takes.
     */
    fun createEventRepository(scope: bIkbfHAouqI2, apiServiceProvider: ApiServiceProvider, clickStreamEventMapper: ClickStreamEventMapper): ClickStreamEventRepository {
        return ClickStreamEventRepository(scope,apiServiceProvider,clickStreamEventMapper)
    }

    /**
     * Returns a ClickStreamMetricTracker. Here the availability use case comes before the metric
     * use case, following this constructor's order rather than that of the other factories.
     */
    fun createMetricAccumulatorWithAvailability(scope: bIkbfHAouqI2, clickStreamMetricAvailabilityUseCase: ClickStreamMetricAvailabilityUseCase, clickStreamMetricUseCase: ClickStreamMetricUseCase, clickStreamMetricMapper: ClickStreamMetricMapper, serverTimeProvider: ServerTimeProvider): ClickStreamMetricTracker {
        return ClickStreamMetricTracker(scope, clickStreamMetricAvailabilityUseCase, clickStreamMetricUseCase, clickStreamMetricMapper, serverTimeProvider)
    }
}
