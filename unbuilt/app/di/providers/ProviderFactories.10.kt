/*
 * Builds three injected values for a Metro dependency graph. Each nested class is a Factory
 * holding one Provider per dependency: its invoke resolves those providers and passes the values
 * to a static create, which hands them to a build function. Callers get a factory through
 * createProvider, since every constructor is private, or call create directly with values they
 * already hold. The factories cache nothing, so every invoke runs the build function again.
 */
package app.di.providers

import android.content.Context
import accounts.AccountTypeManager
import dev.zacsweers.metro.internal.Factory
import dev.zacsweers.metro.Provider
import app.locale.LocaleUseCase
import app.payments.config.PaymentAvailability
import app.profile2.ProfileRepository2
import remoteconfig.RemoteConfig
import scopes.ApplicationScope
import app.domain.trading.TradingToolsAvailabilityMonitor
import tradingtool.TradingToolObserver
import app.zentatra.SnackbarPresenter
import com.lorremex.trading.common.analitycs.AnalyticsEventSender
import com.lorremex.trading.common.analitycs.AppAnalytics
import com.lorremex.trading.common.analitycs.TradingAnalytics
import com.lorremex.trading.common.analitycs.TradingAnalyticsController
import com.lorremex.trading.common.analitycs.UserAnalytics
import com.lorremex.trading.common.analitycs.UserPropertiesAnalytics

/**
 * The object holds no state and only groups the factories.
 */
object ProviderFactories {

    // ===== SnackbarPresenter from Context, built by buildAppAnalytics =====
    class ContextAnalyticsProvider private constructor(
        private val contextSupplier: Provider<Context>
    ) : Factory<SnackbarPresenter> {

        /**
         * The context is resolved only when a SnackbarPresenter is requested, not when the factory
         * is built, and it is resolved again on every call.
         */
        override fun invoke(): SnackbarPresenter = create(contextSupplier.invoke())

        companion object {
            // With the constructor private, this is the outside entry point; the Provider is
            // stored but not invoked, so no Context is needed yet.
            @JvmStatic
            fun createProvider(
                context: Provider<Context>
            ): Factory<SnackbarPresenter> = ContextAnalyticsProvider(context)

            // Callers that already hold a Context skip the Provider step here, and invoke
            // delegates to this method so both paths share one build call.
            @JvmStatic
            fun create(context: Context): SnackbarPresenter = buildAppAnalytics(context)
        }
    }

    // ===== TradingAnalyticsController, built by buildAnalytics =====
    class AnalyticsFacadeProvider private constructor(
        private val scopeSupplier: Provider<ApplicationScope>,
        private val appAnalyticsSupplier: Provider<AppAnalytics>,
        private val tradingAnalyticsSupplier: Provider<TradingAnalytics>,
        private val profileRepositorySupplier: Provider<ProfileRepository2>,
        private val remoteConfigLoaderSupplier: Provider<RemoteConfig>,
        private val accountTypeManagerSupplier: Provider<AccountTypeManager>,
        private val userAnalyticPropertiesSupplier: Provider<UserPropertiesAnalytics>,
        private val tradingToolObserverSupplier: Provider<TradingToolObserver>,
        private val paymentsAvailabilityConfigSupplier: Provider<PaymentAvailability>,
        private val tradingToolsAvailabilityUseCaseSupplier: Provider<TradingToolsAvailabilityMonitor>
    ) : Factory<TradingAnalyticsController> {

        /**
         * Kotlin evaluates arguments left to right, so all ten suppliers resolve in declaration
         * order before create runs. Because every parameter type is distinct, swapping two
         * positional arguments fails to compile rather than mixing dependencies.
         */
        override fun invoke(): TradingAnalyticsController = create(
            scopeSupplier.invoke(),
            appAnalyticsSupplier.invoke(),
            tradingAnalyticsSupplier.invoke(),
            profileRepositorySupplier.invoke(),
            remoteConfigLoaderSupplier.invoke(),
            accountTypeManagerSupplier.invoke(),
            userAnalyticPropertiesSupplier.invoke(),
            tradingToolObserverSupplier.invoke(),
            paymentsAvailabilityConfigSupplier.invoke(),
            tradingToolsAvailabilityUseCaseSupplier.invoke()
        )

        /**
         * The constructor call in createProvider is positional, so adding a dependency means
         * updating the constructor, createProvider and create together.
         */
        companion object {
            // Wraps the ten providers without invoking any of them, so no dependency value is
            // built until invoke runs.
            @JvmStatic
            fun createProvider(
                scope: Provider<ApplicationScope>,
                appAnalytics: Provider<AppAnalytics>,
                tradingAnalytics: Provider<TradingAnalytics>,
                profileRepository: Provider<ProfileRepository2>,
                remoteConfigLoader: Provider<RemoteConfig>,
                accountTypeManager: Provider<AccountTypeManager>,
                userAnalyticProperties: Provider<UserPropertiesAnalytics>,
                tradingToolObserver: Provider<TradingToolObserver>,
                paymentsAvailabilityConfig: Provider<PaymentAvailability>,
                tradingToolsAvailabilityUseCase: Provider<TradingToolsAvailabilityMonitor>
            ): Factory<TradingAnalyticsController> = AnalyticsFacadeProvider(
                scope,
                appAnalytics,
                tradingAnalytics,
                profileRepository,
                remoteConfigLoader,
                accountTypeManager,
                userAnalyticProperties,
                tradingToolObserver,
                paymentsAvailabilityConfig,
                tradingToolsAvailabilityUseCase
            )

            // Arguments are forwarded by name, so their order here does not have to match
            // buildAnalytics. The trailing comma is legal Kotlin and changes nothing.
            @JvmStatic
            fun create(
                scope: ApplicationScope,
                appAnalytics: AppAnalytics,
                tradingAnalytics: TradingAnalytics,
                profileRepository: ProfileRepository2,
                remoteConfigLoader: RemoteConfig,
                accountTypeManager: AccountTypeManager,
                userAnalyticProperties: UserPropertiesAnalytics,
                tradingToolObserver: TradingToolObserver,
                paymentsAvailabilityConfig: PaymentAvailability,
                tradingToolsAvailabilityUseCase: TradingToolsAvailabilityMonitor
            ): TradingAnalyticsController = buildAnalytics(
                scope = scope,
                appAnalytics = appAnalytics,
                tradingAnalytics = tradingAnalytics,
                profileRepository = profileRepository,
                remoteConfigLoader = remoteConfigLoader,
                accountTypeManager = accountTypeManager,
                userAnalyticProperties = userAnalyticProperties,
                tradingToolObserver = tradingToolObserver,
                paymentsAvailabilityConfig = paymentsAvailabilityConfig,
                tradingToolsAvailabilityUseCase = tradingToolsAvailabilityUseCase,
            )
        }
    }

    // ===== UserAnalytics, built by buildUserAnalytics =====
    class UserAnalyticsProvider private constructor(
        private val userEventCatcherSupplier: Provider<AnalyticsEventSender>,
        private val localeUseCaseSupplier: Provider<LocaleUseCase>
    ) : Factory<UserAnalytics> {

        /**
         * The event sender resolves before the locale use case, in argument order, and then create
         * builds the UserAnalytics.
         */
        override fun invoke(): UserAnalytics =
            create(userEventCatcherSupplier.invoke(), localeUseCaseSupplier.invoke())

        companion object {
            // Stores both providers unresolved; this is the only way to build the factory from
            // outside.
            @JvmStatic
            fun createProvider(
                userEventCatcher: Provider<AnalyticsEventSender>,
                localeUseCase: Provider<LocaleUseCase>
            ): Factory<UserAnalytics> = UserAnalyticsProvider(userEventCatcher, localeUseCase)

            // Direct path for already resolved values. Named arguments keep each value paired with
            // the right buildUserAnalytics parameter whatever that function's parameter order is.
            @JvmStatic
            fun create(
                userEventCatcher: AnalyticsEventSender,
                localeUseCase: LocaleUseCase
            ): UserAnalytics = buildUserAnalytics(
                userEventCatcher = userEventCatcher,
                localeUseCase = localeUseCase
            )
        }
    }
}
