/*
 * Builds the locale components by hand as plain factory functions. The remote fetcher comes from
 * the API services and request tracker, and the resources loader comes from a context and Gson.
 * The repository combines the cache, both loaders and an expiration validator. Use cases sit on
 * top of that repository, and the initializer takes those use cases plus a scope. Each product is
 * an argument to a later function, so callers create them in that dependency order.
 */
package di

import kotlinx.coroutines.CoroutineScope
import android.content.Context
import app.cookies.TradingApiServices
import tracking.RequestTracker
import app.locales.LocaleInitializer
import app.locales.LocaleUseCases
import app.locales.LocalesCache
import app.locales.LocalesFetcher
import app.locales.PredictionScreenState as LocalesRepository
import app.locales.LocalesCachePolicy.ExpirationValidator
import com.google.gson.Gson
import com.lorremex.trading.modules.locales.ResourcesLocalesLoader

object LocalesModule {

    fun createRemoteLocalesLoader(
        apiServiceProvider: TradingApiServices,
        appLoadingLogger: RequestTracker,
    ): LocalesFetcher {
        return LocalesFetcher(
            apiServiceProvider = apiServiceProvider,
            appLoadingLogger = appLoadingLogger,
        )
    }

    /**
     * LocalesRepository is an import alias for PredictionScreenState; its arguments are
     * positional, so they must stay in the constructor's parameter order.
     */
    fun createLocalesRepository(
        localesStorage: LocalesCache,
        remoteLocalesLoader: LocalesFetcher,
        resourcesLocalesLoader: ResourcesLocalesLoader,
        expirationValidator: ExpirationValidator,
    ): LocalesRepository = LocalesRepository(
        localesStorage,
        remoteLocalesLoader,
        resourcesLocalesLoader,
        expirationValidator,
    )

    fun createResourcesLocalesLoader(
        context: Context,
        gson: Gson,
    ) = ResourcesLocalesLoader(
        context = context,
        gson = gson,
    )

    fun createLocaleUseCase(
        context: Context,
        localesRepository: LocalesRepository,
    ) = LocaleUseCases(
        context = context,
        localesRepository = localesRepository,
    )

    /**
     * The scope comes from the caller rather than being created here.
     */
    fun createLocaleInitializer(
        scope: CoroutineScope,
        localeUseCase: LocaleUseCases,
    ) = LocaleInitializer(
        scope = scope,
        localeUseCase = localeUseCase,
    )

}
