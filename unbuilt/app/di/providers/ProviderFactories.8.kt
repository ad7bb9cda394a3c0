/*
 * Wraps five bindings in factory classes that each implement ProviderContracts.Provider and hand
 * the actual construction to a provide function on the ProviderFactories object. Each class
 * follows the same two-step path: createProvider stores the dependency providers without resolving
 * them, and invoke later resolves every stored provider and passes the results to the companion
 * create. The create functions accept already-built dependencies, so a caller that holds instances
 * can bypass the wrapper. InvestmentScreenFactory takes providers of the same types that
 * MoneyMapperFactory and InvestmentPrefsFactory produce.
 */
package app.di.providers

import android.content.Context
import accounts.AccountManager
import app.assets.AssetSelectionManager
import app.core.di.Provider
import app.core.functional.ProviderContracts
import app.currency.CurrencyRepository
import app.investment.ui.InvestmentItemMapper
import app.investment.ui.InvestmentSelectionStore
import app.investment.ui.TradeLimitsFormatter
import app.money.MoneyFormatter
import com.lorremex.trading.common.analitycs.AnalyticsEventSender
import com.lorremex.trading.common.analitycs.DepositProposalAnalytics
import com.lorremex.trading.modules.trading.bin.investment.InvestmentScreen
import com.lorremex.trading.modules.trading.bin.investment.InvestmentsPrefs

// Factory classes that build the investment, money and analytics providers.
object ProviderFactories {

    /**
     * The constructor is private, so the companion createProvider is the only way to get an
     * instance from outside the class.
     */
    class MoneyMapperFactory private constructor(
        private val moneyFormatterProvider: Provider<MoneyFormatter>
    ) : ProviderContracts.Provider<InvestmentItemMapper> {
        /**
         * The formatter provider is called again on every invoke, so whether the mapper sees a
         * shared or a new MoneyFormatter depends entirely on that provider.
         */
        override fun invoke(): InvestmentItemMapper =
            MoneyMapperFactory.create(
                moneyFormatterProvider()
            )

        /**
         * create works on a resolved value while createProvider works on a deferred one. Both end
         * in provideMoneyPresenter, so the two routes build the mapper the same way.
         */
        companion object {
            @JvmStatic
            fun create(moneyFormatter: MoneyFormatter): InvestmentItemMapper =
                ProviderFactories.provideMoneyPresenter(moneyFormatter)

            // No dependency is touched here, so building the provider is cheap and cannot fail on
            // a missing MoneyFormatter until invoke runs.
            @JvmStatic
            fun createProvider(
                moneyFormatter: Provider<MoneyFormatter>
            ): ProviderContracts.Provider<InvestmentItemMapper> =
                MoneyMapperFactory(moneyFormatter)
        }
    }

    /**
     * Holds a Provider of InvestmentsPrefs rather than the prefs themselves, which keeps
     * resolution lazy until the store is requested.
     */
    class InvestmentPrefsFactory private constructor(
        private val investmentsPrefsProvider: Provider<InvestmentsPrefs>
    ) : ProviderContracts.Provider<InvestmentSelectionStore> {
        /**
         * Each call delegates through create to provideInvestmentsStore with a freshly resolved
         * InvestmentsPrefs. No result is cached at this level.
         */
        override fun invoke(): InvestmentSelectionStore =
            InvestmentPrefsFactory.create(
                investmentsPrefsProvider()
            )

        companion object {
            @JvmStatic
            fun create(investmentsPrefs: InvestmentsPrefs): InvestmentSelectionStore =
                ProviderFactories.provideInvestmentsStore(investmentsPrefs)

            @JvmStatic
            fun createProvider(
                investmentsPrefs: Provider<InvestmentsPrefs>
            ): ProviderContracts.Provider<InvestmentSelectionStore> =
                InvestmentPrefsFactory(investmentsPrefs)
        }
    }

    /**
     * The six fields mirror the six parameters of provideBinInvestment in the same order, and each
     * one is resolved only inside invoke.
     */
    class InvestmentScreenFactory private constructor(
        private val contextProvider: Provider<Context>,
        private val tabManagerProvider: Provider<AssetSelectionManager>,
        private val currencyRepositoryProvider: Provider<CurrencyRepository>,
        private val accountTypeManagerProvider: Provider<AccountManager>,
        private val investmentMapperProvider: Provider<InvestmentItemMapper>,
        private val investmentRepositoryProvider: Provider<InvestmentSelectionStore>
    ) : ProviderContracts.Provider<InvestmentScreen> {
        /**
         * Kotlin evaluates arguments left to right, so the providers run in declaration order:
         * context, tab manager, currency repository, account manager, mapper, then store. If the
         * fourth provider throws, the first three have already been resolved and no screen is
         * built.
         */
        override fun invoke(): InvestmentScreen =
            InvestmentScreenFactory.create(
                contextProvider(),
                tabManagerProvider(),
                currencyRepositoryProvider(),
                accountTypeManagerProvider(),
                investmentMapperProvider(),
                investmentRepositoryProvider()
            )

        companion object {
            // The arguments are forwarded unchanged and in the same positions, so reordering the
            // parameters here without reordering them in provideBinInvestment would swap
            // same-typed values only if the types matched. Mismatched types fail at compile time
            // instead.
            @JvmStatic
            fun create(
                context: Context,
                tabManager: AssetSelectionManager,
                currencyRepository: CurrencyRepository,
                accountTypeManager: AccountManager,
                investmentMapper: InvestmentItemMapper,
                investmentRepository: InvestmentSelectionStore
            ): InvestmentScreen =
                ProviderFactories.provideBinInvestment(
                    context,
                    tabManager,
                    currencyRepository,
                    accountTypeManager,
                    investmentMapper,
                    investmentRepository
                )

            // Only stores the six providers. Nothing is resolved until invoke, so a wiring error
            // in any of them surfaces at first use rather than here.
            @JvmStatic
            fun createProvider(
                context: Provider<Context>,
                tabManager: Provider<AssetSelectionManager>,
                currencyRepository: Provider<CurrencyRepository>,
                accountTypeManager: Provider<AccountManager>,
                investmentMapper: Provider<InvestmentItemMapper>,
                investmentRepository: Provider<InvestmentSelectionStore>
            ): ProviderContracts.Provider<InvestmentScreen> =
                InvestmentScreenFactory(
                    context,
                    tabManager,
                    currencyRepository,
                    accountTypeManager,
                    investmentMapper,
                    investmentRepository
                )
        }
    }

    /**
     * Combines two dependencies, the formatter and the currency repository, into a
     * TradeLimitsFormatter via provideCurrencyAmountMapper.
     */
    class MoneyCurrencyFactory private constructor(
        private val moneyFormatterProvider: Provider<MoneyFormatter>,
        private val currencyRepositoryProvider: Provider<CurrencyRepository>
    ) : ProviderContracts.Provider<TradeLimitsFormatter> {
        /**
         * The formatter is resolved before the currency repository, following argument order.
         */
        override fun invoke(): TradeLimitsFormatter =
            MoneyCurrencyFactory.create(
                moneyFormatterProvider(),
                currencyRepositoryProvider()
            )

        companion object {
            @JvmStatic
            fun create(
                moneyFormatter: MoneyFormatter,
                currencyRepository: CurrencyRepository
            ): TradeLimitsFormatter =
                ProviderFactories.provideCurrencyAmountMapper(
                    moneyFormatter,
                    currencyRepository
                )

            @JvmStatic
            fun createProvider(
                moneyFormatter: Provider<MoneyFormatter>,
                currencyRepository: Provider<CurrencyRepository>
            ): ProviderContracts.Provider<TradeLimitsFormatter> =
                MoneyCurrencyFactory(
                    moneyFormatter,
                    currencyRepository
                )
        }
    }

    /**
     * Wraps an AnalyticsEventSender provider so that the DepositProposalAnalytics built by
     * provideAnalyticsTracker is created only on demand.
     */
    class UserEventTrackerFactory private constructor(
        private val userEventCatcherProvider: Provider<AnalyticsEventSender>
    ) : ProviderContracts.Provider<DepositProposalAnalytics> {
        /**
         * A new call to userEventCatcherProvider happens on every invoke, matching the pattern of
         * the other factories.
         */
        override fun invoke(): DepositProposalAnalytics =
            UserEventTrackerFactory.create(
                userEventCatcherProvider()
            )

        companion object {
            @JvmStatic
            fun create(userEventCatcher: AnalyticsEventSender): DepositProposalAnalytics =
                ProviderFactories.provideAnalyticsTracker(userEventCatcher)

            // This is the entry point for wiring: the returned provider defers the call to
            // provideAnalyticsTracker until its invoke runs.
            @JvmStatic
            fun createProvider(
                userEventCatcher: Provider<AnalyticsEventSender>
            ): ProviderContracts.Provider<DepositProposalAnalytics> =
                UserEventTrackerFactory(userEventCatcher)
        }
    }
}
