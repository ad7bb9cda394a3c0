/*
 * Builds the install-tracking and attribution objects by passing each factory's arguments straight
 * to a constructor. The objects chain together: an ErrorFactory feeds an AppsFlyerManager, which
 * feeds an AttributionReporter. Separately, TradingApiServices feeds a TrackTokenLoader, then a
 * TrackTokenRepository, then an InstallTracker, then a TrackingInitializer. The caller must create
 * each dependency before the factory that takes it.
 */
package app.di3

import android.content.Context
import app.cookies.RemoteConfigRefresher
import app.cookies.TradingApiServices
import kotlinx.coroutines.CoroutineScope
import deeplink.DeepLinkHandler
import app.identifiers.AdvertisingIdLoader
import app.identifiers.GoogleAppInstanceIdLoader
import app.install.AppsFlyerManager
import app.install.AttributionReporter
import app.install.ErrorFactory
import app.install.InstallConversionStore
import app.install.InstallPreferences
import app.install.InstallRequestFactory
import app.money.AppsFlyerUidProvider
import network.ModuleHolder as NetworkStateRepository
import app.logo.ServerTimeProvider
import com.google.gson.Gson
import com.lorremex.trading.common.analitycs.AppAnalytics
import com.lorremex.trading.common.analitycs.UserPropertiesAnalytics
import com.lorremex.trading.helpers.campaign.tracking.TrackTokenRepository
import install.tracking.InstallTracker
import install.tracking.TrackTokenLoader
import install.tracking.TrackingInitializer

/**
 * The object holds no state and caches nothing, so each call returns a new instance. To have
 * several consumers share one object, for example one InstallConversionStore, the caller passes
 * the same instance to each factory.
 */
internal object DependencyModule2 {

	fun createDataReproducer(appsFlyerRequestErrorMapper: ErrorFactory) =
			AppsFlyerManager(appsFlyerRequestErrorMapper)

	fun createTrackTokenRepository(gson: Gson, trackTokenLoader: TrackTokenLoader, installPrefs: InstallPreferences) =
			TrackTokenRepository(gson, trackTokenLoader, installPrefs)

	fun createInstallRequestFactory(
		context: Context,
		advertisingIdLoader: AdvertisingIdLoader,
		instanceIdLoader: GoogleAppInstanceIdLoader,
		deviceIdProvider: AppsFlyerUidProvider
	) = InstallRequestFactory(context, advertisingIdLoader, instanceIdLoader, deviceIdProvider)

	/**
	 * The NetworkStateRepository parameter type is the import alias for network.ModuleHolder.
	 */
	fun createTrackingInitializer(
		scope: CoroutineScope,
		trackTokenUseCase: InstallTracker,
		networkStateRepository: NetworkStateRepository,
		apiServicesInitializer: RemoteConfigRefresher,
		advertisingIdLoader: AdvertisingIdLoader
	) =
			TrackingInitializer(scope, trackTokenUseCase, networkStateRepository, apiServicesInitializer, advertisingIdLoader)

	fun createRequestErrorMapper() = ErrorFactory()

	/**
	 * The InstallRequestFactory and TrackTokenRepository passed here come from
	 * createInstallRequestFactory and createTrackTokenRepository, so those must run first.
	 */
	fun createTrackTokenUseCase(
		serverTimeProvider: ServerTimeProvider,
		installConversionUseCase: InstallConversionStore,
		trackTokenRepository: TrackTokenRepository,
		campaignAttributionMapper: InstallRequestFactory
	) =
			InstallTracker(serverTimeProvider, installConversionUseCase, trackTokenRepository, campaignAttributionMapper)

	fun createTrackTokenLoader(apiServiceProvider: TradingApiServices) = TrackTokenLoader(apiServiceProvider)

	fun createInstallPrefs() = InstallPreferences()

	/**
	 * The AppsFlyerManager argument is the result of createDataReproducer.
	 */
	fun createConversionDataUseCase(
		dataReproducer: AppsFlyerManager, installConversionUseCase: InstallConversionStore, linkObserver: DeepLinkHandler,
		appAnalytics: AppAnalytics, userAnalyticProperties: UserPropertiesAnalytics
	) =
			AttributionReporter(dataReproducer, installConversionUseCase, linkObserver, appAnalytics, userAnalyticProperties)
}
