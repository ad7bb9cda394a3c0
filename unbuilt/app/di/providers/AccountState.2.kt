/*
 * Supplies five dependency-injection factories that build account, payment, balance and popup
 * objects on demand. The four classes keep only injected providers and resolve them when invoke
 * runs, then pass the values through a static newInstance to a provide function. Their
 * constructors are private, so callers build them through the static create, which wraps the
 * providers unchanged. FactoryProvider has no dependencies and is a single shared object.
 */
package app.di.providers

import DdgvPVCSmGo.bIkbfHAouqI2
import accounts.AccountAvailabilityUseCase
import accounts.AccountManager
import app.assets.AssetSelectionManager
import app.balance.BalanceMonitor
import app.cookies.ApiServices
import app.core.functional.ProviderContracts
import app.di.providers.Lazies
import app.currency.CurrencyRepository
import app.money.MailLauncher
import app.payments.config.PaymentsConfig
import app.popup2.MetricsHolder
import app.tournament.accounts.TournamentAccounts
import com.lorremex.trading.common.analitycs.PaymentAnalytics

object AccountState {

    // Each factory resolves its injected providers and hands the values to the matching provide function.
    class ScopeCurrencyAccountProvider private constructor(
        private val scopeProvider: Lazies.InjectedProvider<bIkbfHAouqI2>,
        private val currencyRepositoryProvider: Lazies.InjectedProvider<CurrencyRepository>,
        private val accountTypeManagerProvider: Lazies.InjectedProvider<AccountManager>
    ) : ProviderContracts.Provider<MailLauncher.MoneyFormatter> {
        /**
         * Providers are resolved in declaration order on each invoke call, not at construction, so
         * a factory can exist before its dependencies can be produced.
         */
        override fun invoke(): MailLauncher.MoneyFormatter = newInstance(scopeProvider.invoke(), currencyRepositoryProvider.invoke(), accountTypeManagerProvider.invoke())

        companion object {
            // Takes already resolved values, so callers holding concrete instances can skip the
            // providers and get the same result as invoke.
            @JvmStatic
            fun newInstance(scope: bIkbfHAouqI2, currencyRepository: CurrencyRepository, accountTypeManager: AccountManager): MailLauncher.MoneyFormatter = provideMoneyFormatter(scope, currencyRepository, accountTypeManager)

            // The private constructor makes this the only way to obtain the factory; the providers
            // are stored as given and nothing is resolved yet.
            @JvmStatic
            fun create(scope: Lazies.InjectedProvider<bIkbfHAouqI2>, currencyRepository: Lazies.InjectedProvider<CurrencyRepository>, accountTypeManager: Lazies.InjectedProvider<AccountManager>): ProviderContracts.Provider<MailLauncher.MoneyFormatter> = ScopeCurrencyAccountProvider(scope, currencyRepository, accountTypeManager)
        }
    }

    class PaymentsTabProvider private constructor(
        private val tabManagerProvider: Lazies.InjectedProvider<AssetSelectionManager>,
        private val paymentsAvailabilityConfigProvider: Lazies.InjectedProvider<PaymentsConfig.PaymentAvailability>,
        private val accountAvailabilityUseCaseProvider: Lazies.InjectedProvider<AccountAvailabilityUseCase>
    ) : ProviderContracts.Provider<PaymentsConfig.PaymentsAvailabilityUseCase> {
        /**
         * The three resolved values go to provideAccountAvailabilityChecker positionally, in the
         * same order as the constructor parameters.
         */
        override fun invoke(): PaymentsConfig.PaymentsAvailabilityUseCase = newInstance(tabManagerProvider.invoke(), paymentsAvailabilityConfigProvider.invoke(), accountAvailabilityUseCaseProvider.invoke())

        companion object {
            @JvmStatic
            fun newInstance(tabManager: AssetSelectionManager, paymentsAvailabilityConfig: PaymentsConfig.PaymentAvailability, accountAvailabilityUseCase: AccountAvailabilityUseCase): PaymentsConfig.PaymentsAvailabilityUseCase = provideAccountAvailabilityChecker(tabManager, paymentsAvailabilityConfig, accountAvailabilityUseCase)

            // As with the other factories, create only wraps the providers; the checker is not
            // built until invoke runs.
            @JvmStatic
            fun create(tabManager: Lazies.InjectedProvider<AssetSelectionManager>, paymentsAvailabilityConfig: Lazies.InjectedProvider<PaymentsConfig.PaymentAvailability>, accountAvailabilityUseCase: Lazies.InjectedProvider<AccountAvailabilityUseCase>): ProviderContracts.Provider<PaymentsConfig.PaymentsAvailabilityUseCase> = PaymentsTabProvider(tabManager, paymentsAvailabilityConfig, accountAvailabilityUseCase)
        }
    }

    /**
     * A singleton object rather than a class, because there are no providers to hold and so no
     * per-factory state.
     */
    object FactoryProvider : ProviderContracts.Provider<MetricsHolder.PopupRepository> {
        override fun invoke(): MetricsHolder.PopupRepository {
            return getDefault()
        }

        @JvmStatic
        fun create(): ProviderContracts.Provider<MetricsHolder.PopupRepository> {
            // Returns the same object on every call, so no factory instance is allocated.
            return FactoryProvider
        }

        @JvmStatic
        fun getDefault(): MetricsHolder.PopupRepository {
            // Used by invoke and callable directly, since provideDefaultStateHolder takes no
            // inputs.
            return provideDefaultStateHolder()
        }
    }

    class AccountTypeProvider private constructor(private val accountTypeManagerProvider: Lazies.InjectedProvider<AccountManager>) : ProviderContracts.Provider<BalanceMonitor> {
        /**
         * Only one provider is resolved here, and the BalanceMonitor comes from
         * provideAccountTypeFormatter with that single manager.
         */
        override fun invoke(): BalanceMonitor = newInstance(accountTypeManagerProvider.invoke())

        companion object {
            @JvmStatic
            fun newInstance(accountTypeManager: AccountManager): BalanceMonitor = provideAccountTypeFormatter(accountTypeManager)

            @JvmStatic
            fun create(accountTypeManager: Lazies.InjectedProvider<AccountManager>): ProviderContracts.Provider<BalanceMonitor> = AccountTypeProvider(accountTypeManager)
        }
    }

    class PaymentAnalyticsProvider private constructor(
        private val apiServiceProvider: Lazies.InjectedProvider<ApiServices.TradingApiServices>,
        private val paymentAnalyticsProvider: Lazies.InjectedProvider<PaymentAnalytics>
    ) : ProviderContracts.Provider<TournamentAccounts.RefreshDemoBalanceUseCase> {
        /**
         * Produces a TournamentAccounts.RefreshDemoBalanceUseCase from the resolved API services
         * and analytics, in that order.
         */
        override fun invoke(): TournamentAccounts.RefreshDemoBalanceUseCase = newInstance(apiServiceProvider.invoke(), paymentAnalyticsProvider.invoke())

        companion object {
            // Here apiServiceProvider holds an already resolved TradingApiServices value, not a
            // provider, despite sharing its name with the constructor field.
            @JvmStatic
            fun newInstance(apiServiceProvider: ApiServices.TradingApiServices, paymentAnalytics: PaymentAnalytics): TournamentAccounts.RefreshDemoBalanceUseCase = providePaymentsRepository(apiServiceProvider, paymentAnalytics)

            // The two providers keep their argument order, API services first, which matches the
            // order newInstance expects.
            @JvmStatic
            fun create(apiServiceProvider: Lazies.InjectedProvider<ApiServices.TradingApiServices>, paymentAnalytics: Lazies.InjectedProvider<PaymentAnalytics>): ProviderContracts.Provider<TournamentAccounts.RefreshDemoBalanceUseCase> = PaymentAnalyticsProvider(apiServiceProvider, paymentAnalytics)
        }
    }
}
