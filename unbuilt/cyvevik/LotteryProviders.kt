/*
 * Builds the lottery feature's objects, namely preferences, repository, translations loader and
 * repository, image URL builder and the module itself, and supplies a factory class for each so a
 * dependency graph can create them on demand. Every factory's invoke resolves its injected
 * providers, passes the values to its companion create, and create calls the matching provide
 * function on LotteryProviders. The provide functions hold all the construction logic, and the
 * factories only add deferred resolution. Nothing in this object caches a result, so each factory
 * call builds a new instance, unless a supplied Dependency returns an existing object.
 */
package cyvevik

import app.cookies.TradingApiServices
import com.lorremex.trading.modules.lottery.LotteryImageUrlBuilder
import com.lorremex.trading.modules.lottery.LotteryModule
import com.lorremex.trading.modules.lottery.LotteryPreferences
import com.lorremex.trading.modules.lottery.LotteryRepository
import com.lorremex.trading.modules.lottery.LotteryRepositoryImpl
import com.lorremex.trading.modules.lottery.LotteryStorage
import currency.CurrencyRepository
import dependency.Dependency
import device.DeviceInfoProvider
import dev.zacsweers.metro.internal.Factory
import app.lottery.RemoteTranslationsLoader
import lotterytranslations.TranslationsLoader
import app.lottery.TranslationsRepository
import dev.zacsweers.metro.Provider

/**
 * Фабричные методы для зависимостей модуля лотереи
 * и фабрики для их ленивого создания через Provider.
 */
object LotteryProviders {
    // Предпочтения по лотерее
    fun provideLotteryPrefs(): LotteryPreferences = LotteryPreferences()

    // Основной модуль лотереи
    fun provideLotteryModule(
        lotteryLoader: LotteryRepository,
        lotteryStorage: LotteryStorage,
        lotteryPrefs: LotteryPreferences,
        currencyRepository: () -> CurrencyRepository
    ): LotteryModule {
        // The currency repository is not invoked here. The function is wrapped in a Provider and
        // handed to LotteryModule, so the module decides when, or whether, a CurrencyRepository is
        // resolved.
        return LotteryModule(lotteryLoader, lotteryStorage, lotteryPrefs, Provider(currencyRepository))
    }

    // Репозиторий переводов
    fun provideTranslationsRepository(
        deviceInfoProvider: DeviceInfoProvider,
        lotteryTranslationsLoader: TranslationsLoader,
        lotteryStorage: LotteryStorage
    ): TranslationsRepository {
        // The device id is read once, when the repository is built, and is passed as a value
        // rather than as the DeviceInfoProvider.
        return TranslationsRepository(
            deviceInfoProvider.getDeviceId(),
            lotteryTranslationsLoader,
            lotteryStorage
        )
    }

    // Загрузчик переводов: реализация из зависимости, иначе удалённая
    fun provideTranslationsLoader(
        apiServiceProvider: TradingApiServices,
        dependency: Dependency<TranslationsLoader>
    ): TranslationsLoader {
        // The remote loader is created only when dependency.get() returns null. A supplied loader
        // wins, and apiServiceProvider then goes unused.
        return dependency.get() ?: RemoteTranslationsLoader(apiServiceProvider)
    }

    /**
     * Builds the image URL builder from the device id, read at build time, and the shared API
     * services.
     */
    fun provideLotteryImageUrlBuilder(
        deviceInfoProvider: DeviceInfoProvider,
        apiServiceProvider: TradingApiServices
    ): LotteryImageUrlBuilder {
        return LotteryImageUrlBuilder(deviceInfoProvider.getDeviceId(), apiServiceProvider)
    }

    // Репозиторий лотереи: реализация из зависимости, иначе стандартная
    fun provideLotteryRepository(
        apiServiceProvider: TradingApiServices,
        dependency: Dependency<LotteryRepository>
    ): LotteryRepository {
        // Uses the same fallback rule as the translations loader. A non-null dependency result is
        // returned as it is, and only null leads to a new LotteryRepositoryImpl backed by the API
        // services.
        return dependency.get() ?: LotteryRepositoryImpl(apiServiceProvider)
    }

    /**
     * Фабрика LotteryRepository.
     */
    class LotteryServiceProvider private constructor(
        private val apiServiceProvider: Provider<TradingApiServices>,
        private val dependency: Provider<Dependency<LotteryRepository>>
    ) : Factory<LotteryRepository> {

        /**
         * Both providers are resolved on every call, so two calls can yield two different
         * repositories when the dependency returns null.
         */
        override fun invoke(): LotteryRepository {
            return create(apiServiceProvider.invoke(), dependency.invoke())
        }

        companion object {
            @JvmStatic
            fun create(
                apiServiceProvider: TradingApiServices,
                dependency: Dependency<LotteryRepository>
            ): LotteryRepository {
                // Delegates so that the fallback rule lives only in provideLotteryRepository.
                return LotteryProviders.provideLotteryRepository(apiServiceProvider, dependency)
            }

            @JvmStatic
            fun createProvider(
                apiServiceProvider: Provider<TradingApiServices>,
                dependency: Provider<Dependency<LotteryRepository>>
            ): Factory<LotteryRepository> {
                // The constructor is private, and this is the only way to obtain the factory. It
                // stores the providers without resolving them.
                return LotteryServiceProvider(apiServiceProvider, dependency)
            }
        }
    }

    /**
     * Фабрика предпочтений по лотерее.
     */
    object LotteryPrefsProvider : Factory<LotteryPreferences> {

        @JvmStatic
        fun createPrefs(): LotteryPreferences {
            // Each call produces a new LotteryPreferences, because provideLotteryPrefs constructs
            // one every time.
            return LotteryProviders.provideLotteryPrefs()
        }

        @JvmStatic
        fun provider(): Factory<LotteryPreferences> {
            // The factory has no state, so the single object itself serves as the provider.
            return this
        }

        /**
         * Returns new preferences on each invocation rather than a shared instance.
         */
        override fun invoke(): LotteryPreferences {
            return createPrefs()
        }
    }

    /**
     * Фабрика LotteryModule.
     */
    class LotteryModuleProvider private constructor(
        private val lotteryLoader: Provider<LotteryRepository>,
        private val lotteryStorage: Provider<LotteryStorage>,
        private val lotteryPrefs: Provider<LotteryPreferences>,
        private val currencyRepository: Provider<CurrencyRepository>
    ) : Factory<LotteryModule> {

        override fun invoke(): LotteryModule {
            // The first three providers are resolved now, but currencyRepository is passed as the
            // provider itself, which matches the function parameter of create, so the currency
            // repository stays unresolved.
            return create(
                lotteryLoader.invoke(), lotteryStorage.invoke(),
                lotteryPrefs.invoke(), currencyRepository
            )
        }

        companion object {
            @JvmStatic
            fun create(
                lotteryLoader: LotteryRepository,
                lotteryStorage: LotteryStorage,
                lotteryPrefs: LotteryPreferences,
                currencyRepository: () -> CurrencyRepository
            ): LotteryModule {
                // Forwards the unresolved currency provider to provideLotteryModule, where it is
                // wrapped for LotteryModule.
                return LotteryProviders.provideLotteryModule(
                    lotteryLoader, lotteryStorage, lotteryPrefs, currencyRepository
                )
            }

            @JvmStatic
            fun createProvider(
                lotteryLoader: Provider<LotteryRepository>,
                lotteryStorage: Provider<LotteryStorage>,
                lotteryPrefs: Provider<LotteryPreferences>,
                currencyRepository: Provider<CurrencyRepository>
            ): Factory<LotteryModule> {
                // Keeps all four providers unresolved until invoke is called.
                return LotteryModuleProvider(lotteryLoader, lotteryStorage, lotteryPrefs, currencyRepository)
            }
        }
    }

    /**
     * Фабрика TranslationsRepository.
     */
    class TranslationsServiceProvider private constructor(
        private val deviceInfoProvider: Provider<DeviceInfoProvider>,
        private val lotteryTranslationsLoader: Provider<TranslationsLoader>,
        private val lotteryStorage: Provider<LotteryStorage>
    ) : Factory<TranslationsRepository> {

        override fun invoke(): TranslationsRepository {
            // All three providers are resolved on each call, so the device id is read again every
            // time a repository is built.
            return create(deviceInfoProvider.invoke(), lotteryTranslationsLoader.invoke(), lotteryStorage.invoke())
        }

        companion object {
            @JvmStatic
            fun create(
                deviceInfoProvider: DeviceInfoProvider,
                lotteryTranslationsLoader: TranslationsLoader,
                lotteryStorage: LotteryStorage
            ): TranslationsRepository {
                // Delegates so that the device id extraction stays in
                // provideTranslationsRepository.
                return LotteryProviders.provideTranslationsRepository(
                    deviceInfoProvider, lotteryTranslationsLoader, lotteryStorage
                )
            }

            @JvmStatic
            fun createProvider(
                deviceInfoProvider: Provider<DeviceInfoProvider>,
                lotteryTranslationsLoader: Provider<TranslationsLoader>,
                lotteryStorage: Provider<LotteryStorage>
            ): Factory<TranslationsRepository> {
                // Only stores the providers, so nothing is resolved until invoke runs.
                return TranslationsServiceProvider(deviceInfoProvider, lotteryTranslationsLoader, lotteryStorage)
            }
        }
    }

    /**
     * Фабрика TranslationsLoader.
     */
    class TranslationsLoaderProvider private constructor(
        private val apiServiceProvider: Provider<TradingApiServices>,
        private val dependency: Provider<Dependency<TranslationsLoader>>
    ) : Factory<TranslationsLoader> {

        override fun invoke(): TranslationsLoader {
            // The dependency is resolved before the fallback check, so even a null result costs
            // one resolution of both providers per call.
            return create(apiServiceProvider.invoke(), dependency.invoke())
        }

        companion object {
            @JvmStatic
            fun create(
                apiServiceProvider: TradingApiServices,
                dependency: Dependency<TranslationsLoader>
            ): TranslationsLoader {
                // Delegates to provideTranslationsLoader, which prefers the supplied loader over
                // the remote one.
                return LotteryProviders.provideTranslationsLoader(apiServiceProvider, dependency)
            }

            @JvmStatic
            fun createProvider(
                apiServiceProvider: Provider<TradingApiServices>,
                dependency: Provider<Dependency<TranslationsLoader>>
            ): Factory<TranslationsLoader> {
                // The returned factory resolves its providers again on every invoke.
                return TranslationsLoaderProvider(apiServiceProvider, dependency)
            }
        }
    }

    /**
     * Фабрика LotteryImageUrlBuilder.
     */
    class LotteryImageUrlBuilderProvider private constructor(
        private val deviceInfoProvider: Provider<DeviceInfoProvider>,
        private val apiServiceProvider: Provider<TradingApiServices>
    ) : Factory<LotteryImageUrlBuilder> {

        override fun invoke(): LotteryImageUrlBuilder {
            // Resolves both providers per call, so each builder gets the device id as it stands at
            // that moment.
            return create(deviceInfoProvider.invoke(), apiServiceProvider.invoke())
        }

        companion object {
            @JvmStatic
            fun create(
                deviceInfoProvider: DeviceInfoProvider,
                apiServiceProvider: TradingApiServices
            ): LotteryImageUrlBuilder {
                // Delegates to provideLotteryImageUrlBuilder, which takes the id from the
                // DeviceInfoProvider.
                return LotteryProviders.provideLotteryImageUrlBuilder(deviceInfoProvider, apiServiceProvider)
            }

            @JvmStatic
            fun createProvider(
                deviceInfoProvider: Provider<DeviceInfoProvider>,
                apiServiceProvider: Provider<TradingApiServices>
            ): Factory<LotteryImageUrlBuilder> {
                // Stores the providers unresolved, and construction happens only when invoke is
                // called.
                return LotteryImageUrlBuilderProvider(deviceInfoProvider, apiServiceProvider)
            }
        }
    }
}
