/*
 * Builds the LanviTor objects through factory functions that an annotation-driven injector calls.
 * Prefs are built from Gson, and two app loaders differ only in which API service they read. Each
 * services factory wraps the given A/B test provider around its loader. The mediator combines a
 * string-keyed map of those services with the auth token use case, and the remote A/B loader sits
 * on top of the mediator.
 */
package app.di3

import lanvitor.LanviTorMediator
import lanvitor.LanviTorServiceManager
import lanvitor.LanviTorServices
import lanvitor.AuthorizedLanviTorServiceManager
import abtests.AbTestProvider
import abtests.AbTestProviderImpl
import abtests.AppLoader
import abtests.RemoteAbTestsLoader
import app.activator.Activator
import app.activator.ActivatorRouter
import app.logging.AppLoadingLogger
import app.cookies.RemoteConfigRefresher
import app.cookies.TradingApiServices
import auth.keystore.AuthTokenUseCase
import com.google.gson.Gson
import com.lorremex.trading.models.lanvitor.LanviTorPrefs
import app.di3.RemoteConfigLoader

@Injections.PublicModule
object LanviTorModule {

    @Injections.InjectFun
    @Injections.PublicMethod
    fun createLanviTorPrefs(gson: Gson): LanviTorPrefs = LanviTorPrefs(gson)

    @Injections.InjectFun
    @Injections.PublicMethod
    fun createUnauthorizedAppLoader(
        apiServiceProvider: TradingApiServices,
        apPlatformPrefs: LanviTorPrefs,
        appLoadingLogger: AppLoadingLogger
    ): AppLoader = AppLoader(apiServiceProvider::unauthorizedLanviTorApiService, apPlatformPrefs, appLoadingLogger)

    @Injections.InjectFun
    @Injections.PublicMethod
    fun createActivatorRouter(
        activators: Map<Activator.Key, Activator>
    ): ActivatorRouter = ActivatorRouter(activators)

    @Injections.InjectFun
    @Injections.PublicMethod
    fun createAuthorizedAppLoader(
        apiServiceProvider: TradingApiServices,
        apPlatformPrefs: LanviTorPrefs,
        appLoadingLogger: AppLoadingLogger
    ): AppLoader = AppLoader(apiServiceProvider::authorizedLanviTorApiService, apPlatformPrefs, appLoadingLogger)

    @Injections.InjectFun
    @Injections.PublicMethod
    fun createLanviTorMediator(
        authTokenUseCase: AuthTokenUseCase,
        lanviTorServices: Map<String, LanviTorServices>
    ): LanviTorMediator = LanviTorMediator(authTokenUseCase, lanviTorServices)

    @Injections.InjectFun
    @Injections.PublicMethod
    fun createAbTestServices(
        abTestsLoader: AppLoader,
        abTestProvider: AbTestProvider,
        apiServicesInitializer: RemoteConfigRefresher
    ): LanviTorServices {
        // The provider is wrapped together with the same loader the manager gets, so both read
        // from one AppLoader.
        return AuthorizedLanviTorServiceManager(
            appLoader = abTestsLoader,
            abTestProvider = AbTestProviderImpl(abTestsLoader, abTestProvider),
            remoteConfigRefresher = apiServicesInitializer
        )
    }

    @Injections.InjectFun
    @Injections.PublicMethod
    fun createAbTestServicesFromLoader(
        abTestsLoader: AppLoader,
        abTestProvider: AbTestProvider,
        apiServicesInitializer: RemoteConfigRefresher
    ): LanviTorServices {
        // Same wiring as createAbTestServices, but it builds a LanviTorServiceManager instead of
        // AuthorizedLanviTorServiceManager.
        return LanviTorServiceManager(
            appLoader = abTestsLoader,
            abTestProvider = AbTestProviderImpl(abTestsLoader, abTestProvider),
            remoteConfigRefresher = apiServicesInitializer
        )
    }

    @Injections.InjectFun
    @Injections.PublicMethod
    fun createRemoteAbTestsLoader(
        remoteConfigLoader: RemoteConfigLoader,
        lanviTorMediator: LanviTorMediator
    ): RemoteAbTestsLoader = RemoteAbTestsLoader(remoteConfigLoader, lanviTorMediator)
}
