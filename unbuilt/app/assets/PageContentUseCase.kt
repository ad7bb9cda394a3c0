/*
 * Fetches a named page's Content from the static API service in the current locale, suspending
 * until the call completes. The nested Factory keeps DependencyProviders and resolves both
 * dependencies on each invoke, while the static create builds an instance from ready dependencies.
 */
package app.assets

import app.cookies.TradingApiServices
import app.locales.LocaleUseCases
import com.lorremex.trading.data.types.Content
import di.InstanceFactory
import inject.DependencyProvider
import net.ellazo.client.await

class PageContentUseCase(
    private val apiServiceProvider: TradingApiServices,
    private val localeUseCase: LocaleUseCases
){
    /**
     * The locale is read on every call, so a locale change applies to the next request; only the
     * response's data is returned.
     */
    suspend fun getPageContent(pageName: String): Content {
        val response =  apiServiceProvider.getStaticApiService().getPage(locale = localeUseCase.getCurrentLocale(), pageName = pageName).await()
        return response.data
    }

    /**
     * The private constructor means instances come only through createFactory.
     */
    class Factory private constructor(
        private val apiServiceProviderFactory: DependencyProvider<TradingApiServices>,
        private val localeUseCaseFactory: DependencyProvider<LocaleUseCases>,
    ) : InstanceFactory<PageContentUseCase> {

        /**
         * Each invocation asks both providers for an instance and passes them to create.
         */
        override fun invoke(): PageContentUseCase =
            create(
                apiServiceProviderFactory.invoke(),
                localeUseCaseFactory.invoke()
            )

        companion object {

            @JvmStatic
            fun create(
                apiServiceProvider: TradingApiServices,
                localeUseCase: LocaleUseCases
            ) =
                PageContentUseCase(
                    apiServiceProvider,
                    localeUseCase
                )

            @JvmStatic
            fun createFactory(
                apiServiceProvider: DependencyProvider<TradingApiServices>,
                localeUseCase: DependencyProvider<LocaleUseCases>
            ): InstanceFactory<PageContentUseCase> =
                Factory(
                    apiServiceProvider,
                    localeUseCase
                )
        }
    }
}
