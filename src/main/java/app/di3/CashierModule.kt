/*
 * Wires the cashier feature into a Metro dependency graph, with each @Provides function building
 * one object from graph-supplied dependencies. Web resources flow up a chain: CashierRepository
 * wraps TradingApiServices, CashierWebResourcesRepository wraps that repository,
 * CashierWebResourceInterceptor reads from it, and CashierRequestHandler pairs the interceptor
 * with the mTLS status use case. CashierPrefetchConfig, built from remote config and common
 * preferences, is a dependency of the URL builder, the interceptor and the prefetcher. The graph
 * resolves creation order from parameter types, so the order of functions here does not matter.
 */
package app.di3

import android.content.Context
import app.cashier.LorremexLinkNavigator
import app.cashier.CashierUrlBuilder
import app.common.CommonPreferences
import app.cookies.TradingApiServices
import app.cashier2.CashierPrefetchConfig
import app.cashier.resources.CashierPrefetcher
import app.cashier2.CashierRepository
import app.cashier2.CashierWebResourceInterceptor
import app.cashier2.CashierWebResourcesRepository
import deeplink.DeepLinkHandler
import app.hostconfig.ApiEndpoints
import app.identifiers.AdvertisingIdLoader
import app.identifiers.GoogleAppInstanceIdLoader
import app.money.AppsFlyerUidProvider
import app.mtls.StatusUseCase as WebViewCertHandler
import app.network.BaseRequestInterceptor
import app.remoteconfig.RemoteConfig
import cashier.CashierRequestHandler
import kotlinx.coroutines.CoroutineScope
import app.logo.ServerTimeProvider
import auth.keystore.AuthTokenProvider
import dev.zacsweers.metro.Provides

object CashierModule {
    @Provides
    fun createLinkHandler(context: Context, linkObserver: DeepLinkHandler) : LorremexLinkNavigator {
        return LorremexLinkNavigator(context, linkObserver)
    }

    /**
     * WebViewCertHandler is an import alias for app.mtls.StatusUseCase, so this parameter needs a
     * StatusUseCase binding in the graph.
     */
    @Provides
    fun createWebViewMtlsHandler(
        webViewMtlsCertUseCase: WebViewCertHandler,
        cashierWebResourcesUseCase: CashierWebResourceInterceptor,
    ) : CashierRequestHandler {

        return CashierRequestHandler(webViewMtlsCertUseCase, cashierWebResourcesUseCase)
    }

    /**
     * Combines time, endpoint, request-interceptor, device, advertising, app-instance and
     * auth-token sources with the prefetch config.
     */
    @Provides
    fun createCashierUrlBuilder(
        context: Context,
        serverTimeProvider: ServerTimeProvider,
        apiProvider: ApiEndpoints,
        commonInterceptor: BaseRequestInterceptor,
        deviceIdProvider: AppsFlyerUidProvider,
        advertisingIdLoader: AdvertisingIdLoader,
        googleAppInstanceIdPLoader: GoogleAppInstanceIdLoader,
        cashierPrefetchConfig: CashierPrefetchConfig,
        authTokenUseCase: AuthTokenProvider
    ) : CashierUrlBuilder {
        // Named arguments keep this call correct if the constructor's parameter order changes, but
        // they must match its parameter names, such as instanceIdLoader for
        // googleAppInstanceIdPLoader.
        return CashierUrlBuilder(
            context = context,
            serverTimeProvider = serverTimeProvider,
            apiProvider = apiProvider,
            commonInterceptor = commonInterceptor,
            deviceIdProvider = deviceIdProvider,
            advertisingIdLoader = advertisingIdLoader,
            instanceIdLoader = googleAppInstanceIdPLoader,
            cashierPrefetchConfig = cashierPrefetchConfig,
            authTokenUseCase = authTokenUseCase
        )
    }

    /**
     * Middle of the resource chain: it consumes the CashierRepository made by
     * createResourcesLoader.
     */
    @Provides
    fun createWebResourcesRepository(context: Context, cashierWebResourcesLoader: CashierRepository): CashierWebResourcesRepository {
        return CashierWebResourcesRepository(context, cashierWebResourcesLoader)
    }

    @Provides
    fun createPrefetchConfig(
        remoteConfigLoader: RemoteConfig,
        commonPrefs: CommonPreferences,
    ): CashierPrefetchConfig {
        return CashierPrefetchConfig(
            remoteConfigLoader = remoteConfigLoader,
            commonPrefs = commonPrefs,
        )
    }

    @Provides
    fun createWebResourcesUseCase(
        apiProvider: ApiEndpoints,
        cashierPrefetchConfig: CashierPrefetchConfig,
        cashierWebResourcesRepository: CashierWebResourcesRepository,
    ): CashierWebResourceInterceptor {
        return CashierWebResourceInterceptor(
            apiProvider = apiProvider,
            cashierPrefetchConfig = cashierPrefetchConfig,
            cashierWebResourcesRepository = cashierWebResourcesRepository
        )
    }

    /**
     * Bottom of the resource chain, needing only TradingApiServices.
     */
    @Provides
    fun createResourcesLoader(
        apiServiceProvider: TradingApiServices,
    ): CashierRepository {
        return CashierRepository(
            apiServiceProvider = apiServiceProvider
        )
    }

    /**
     * Takes the CoroutineScope binding from the graph rather than creating one here.
     */
    @Provides
    fun createCashierPrefetcher(
        scope: CoroutineScope,
        cashierPrefetchConfig: CashierPrefetchConfig,
        cashierWebResourcesRepository: CashierWebResourcesRepository,
        serverTimeProvider: ServerTimeProvider,
    ): CashierPrefetcher {
        return CashierPrefetcher(
            scope = scope,
            cashierPrefetchConfig = cashierPrefetchConfig,
            cashierWebResourcesRepository = cashierWebResourcesRepository,
            serverTimeProvider = serverTimeProvider,
        )
    }
}
