/*
 * Wires the FendaDex feature into a Dagger graph by building each of its objects from dependencies
 * supplied elsewhere. Data flows upward in a chain: TradingApiServices feeds FendaDexFetcher,
 * which feeds FendaDexRepository. That repository is then consumed by both the cookie provider and
 * the availability checker. RemoteConfig becomes FendaDexAvailabilityConfig, which joins the
 * cookie provider in FendaDexSync, and that sync is finally wrapped with a CoroutineScope as
 * FendaDexLoaderScope. None of the providers carries a scope annotation, so every injection point
 * triggers fresh construction down the chain.
 */
package fendadex.di

import kotlinx.coroutines.CoroutineScope

import app.fendaDex.FendaDexCookieProvider
import app.fendaDex.UrlBuilder

import app.install.ConversionFilter

import dagger.Module
import dagger.Provides

import app.cookies.TradingApiServices
import app.money.AppsFlyerUidProvider
import app.webview2.WebViewStateMapper
import app.remoteconfig.RemoteConfig
import app.hostconfig.ApiEndpoints
import app.payments.config.PaymentAvailability
import app.fendaDex.FendaDexAvailabilityChecker
import app.fendaDex.FendaDexAvailabilityConfig
import app.fendaDex.FendaDexFetcher
import app.fendaDex.FendaDexLoaderScope
import app.fendaDex.FendaDexRepository
import app.fendaDex.FendaDexSync
import auth.keystore.AuthTokenProvider
import reviewer.ReviewerModeDomain

/**
 * Declared as an object, so Dagger calls these providers without creating a module instance.
 */
@Module
internal object FendaDexModule {

    /**
     * Used by both createAvailability and createPreLoader, and each of them receives its own copy.
     */
    @Provides
    fun createFendaDexAvailabilityConfig(
        remoteConfigLoader: RemoteConfig,
    ): FendaDexAvailabilityConfig =
        FendaDexAvailabilityConfig(
            remoteConfigLoader = remoteConfigLoader,
        )

    /**
     * The cookie provider and the availability checker take the same FendaDexRepository from
     * the graph. Whether they share one instance depends on how that repository is bound.
     */
    @Provides
    fun createFendaDexUseCase(
        apiProvider: ApiEndpoints,
        authTokenUseCase: AuthTokenProvider,
        deviceIdProvider: AppsFlyerUidProvider,
        fendaDexUrlMapper: UrlBuilder,
        fendaDexRepository: FendaDexRepository
    ): FendaDexCookieProvider =
        FendaDexCookieProvider(
            apiProvider = apiProvider,
            authTokenUseCase = authTokenUseCase,
            deviceIdProvider = deviceIdProvider,
            fendaDexUrlMapper = fendaDexUrlMapper,
            fendaDexRepository = fendaDexRepository,
        )

    /**
     * Every argument comes from the graph; the config and the repository arrive as new instances
     * built by the providers in this module.
     */
    @Provides
    fun createAvailability(
        paymentsAvailabilityUseCase: PaymentAvailability,
        fendaDexAvailabilityConfig: FendaDexAvailabilityConfig,
        fendaDexRepository: FendaDexRepository,
        trafficTypeUseCase: ConversionFilter,
        reviewerModeAvailabilityUseCase: ReviewerModeDomain
    ): FendaDexAvailabilityChecker =
        FendaDexAvailabilityChecker(
            paymentsAvailabilityUseCase = paymentsAvailabilityUseCase,
            fendaDexAvailabilityConfig = fendaDexAvailabilityConfig,
            fendaDexRepository = fendaDexRepository,
            trafficTypeUseCase = trafficTypeUseCase,
            reviewerModeAvailabilityUseCase = reviewerModeAvailabilityUseCase
        )

    /**
     * Unscoped, so this and every other consumer each get a separate
     * FendaDexAvailabilityConfig built from the same RemoteConfig.
     */
    @Provides
    fun createPreLoader(
        fendaDexUseCase: FendaDexCookieProvider,
        fendaDexAvailabilityConfig: FendaDexAvailabilityConfig
    ): FendaDexSync =
        FendaDexSync(
            fendaDexUseCase = fendaDexUseCase,
            fendaDexAvailabilityConfig = fendaDexAvailabilityConfig,
        )

    /**
     * Each request builds a new FendaDexSync through createPreLoader before wrapping it with
     * the injected scope.
     */
    @Provides
    fun createScopedPreLoader(
        scope: CoroutineScope,
        fendaDexPreLoader: FendaDexSync
    ): FendaDexLoaderScope =
        FendaDexLoaderScope(
            scope = scope,
            fendaDexPreLoader = fendaDexPreLoader
        )

    /**
     * Has no dependencies, so each injection simply gets a new WebViewStateMapper.
     */
    @Provides
    fun createEmptyResult(): WebViewStateMapper =
        WebViewStateMapper()

    /**
     * This is the only place where TradingApiServices enters the FendaDex chain; changing it
     * affects the repository and everything built on it.
     */
    @Provides
    fun createApiService(
        apiServiceProvider: TradingApiServices
    ): FendaDexFetcher =
        FendaDexFetcher(
            apiServiceProvider = apiServiceProvider
        )

    /**
     * Because this provider is unscoped, the cookie provider and the availability checker each get
     * a separate repository over a separate fetcher.
     */
    @Provides
    fun provideFendaDexStore(fendaDexLoader: FendaDexFetcher): FendaDexRepository {
        return FendaDexRepository(fendaDexLoader)
    }
}
