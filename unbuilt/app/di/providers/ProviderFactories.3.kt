/*
 * Wires trading, coupon, chart and tournament objects by passing each factory method's arguments
 * straight into the matching constructor, with no checks or caching of its own. The two nested
 * Provider classes are the deferred form: they hold InjectedProvider handles, and only when invoke
 * runs do they pull a value from each handle. That value goes through their companion create,
 * which calls back into a provide method of ProviderFactories. Callers obtain those providers
 * through createProvider because their constructors are private.
 */
package app.di.providers

import accounts.AccountManager
import android.content.Context
import app.assets.AssetSelectionManager
import bindeals.BinDealCreator
import binary.deals.CreateDrtDealUseCase
import binary.deals.TournamentDealCreator
import cfd.CreateCfdDealUseCase
import chart.ChartSettings
import app.chart.ChartSettingsStorage
import clickstream.ClickStreamCreateDealEventUseCase
import com.lorremex.trading.modules.trading.bin.investment.BinInvestment
import com.lorremex.trading.modules.tournaments.TournamentTimelineStatusHelper
import couponpresents.CouponPresentsUseCase
import app.coupons2.CouponsUseCase
import currency.CurrencyAmounts
import deals.CreateDealUseCase
import di.Provider
import expirations.ExpirationsManager
import app.investment.ui.InvestmentItemMapper
import app.investment.ui.InvestmentSelectionStore
import app.investment.ui.TradeLimitsFormatter
import app.di.providers.InjectedProvider
import limits.MinAmountLimits
import metagroups.AssetsMetaGroupRepository
import app.payments.config.PaymentAvailability
import riskfree.RiskFreeTradesDealUseCase
import app.logo.ServerTimeProvider
import timer.RiskFreeTradeTimerUseCase
import tournaments.TournamentAvailabilityChecker
import tournaments.TournamentListRepository
import tournamentaccounts.TournamentAccounts
import app.tournament.accounts.TournamentAccountsViewModel
import trading.tournament.presents.TournamentPresentController
import app.payments.model.ErrorTranslator

/**
 * Declared as a Kotlin object with no fields, so every method is callable without an instance and
 * its result depends only on the arguments given.
 */
object ProviderFactories {

    /**
     * Returns a new MinAmountLimits built from the error translator and the trade limits
     * formatter, passed in that constructor order.
     */
    fun provideTranslateUseCase(translateHelper: ErrorTranslator, investmentsLimitsUseCase: TradeLimitsFormatter): MinAmountLimits {
        return MinAmountLimits(translateHelper, investmentsLimitsUseCase)
    }

    /**
     * Each call builds a separate ChartSettings around the given storage, so a caller that needs
     * one shared instance has to keep the result itself.
     */
    fun provideChartSettings(chartSettingsStorage: ChartSettingsStorage): ChartSettings {
        return ChartSettings(chartSettingsStorage)
    }

    /**
     * Pairs the server time source with the risk free deal use case in a new
     * RiskFreeTradeTimerUseCase.
     */
    fun provideRiskFreeTradesProvider(serverTimeProvider: ServerTimeProvider, riskFreeTradesDealUseCase: RiskFreeTradesDealUseCase): RiskFreeTradeTimerUseCase {
        return RiskFreeTradeTimerUseCase(serverTimeProvider, riskFreeTradesDealUseCase)
    }

    /**
     * Combines the general coupons use case with the tournament present controller into one
     * CouponPresentsUseCase.
     */
    fun provideCouponPresentsUseCase(couponsUseCase: CouponsUseCase, tournamentPresentsUseCase: TournamentPresentController): CouponPresentsUseCase {
        return CouponPresentsUseCase(couponsUseCase, tournamentPresentsUseCase)
    }

    /**
     * This is also the target of TournamentAccountsProvider.create, so changing its parameters
     * means changing that companion method as well.
     */
    fun provideTournamentAccounts(accountTypeManager: AccountManager, expirationsManager: ExpirationsManager, assetsMetaGroupRepository: AssetsMetaGroupRepository): TournamentAccounts {
        return TournamentAccounts(accountTypeManager, expirationsManager, assetsMetaGroupRepository)
    }

    /**
     * Forwards the Android Context and five trading dependencies to BinInvestment unchanged and in
     * constructor order.
     */
    fun provideBinInvestment(context: Context, tabManager: AssetSelectionManager, currencyRepository: CurrencyAmounts, accountTypeManager: AccountManager, investmentMapper: InvestmentItemMapper, investmentRepository: InvestmentSelectionStore): BinInvestment {
        return BinInvestment(context, tabManager, currencyRepository, accountTypeManager, investmentMapper, investmentRepository)
    }

    /**
     * Collects the per-product deal creators for binary, tournament, CFD and DRT deals, plus
     * click-stream event reporting and the expirations manager, into one CreateDealUseCase that
     * receives them in this exact order.
     */
    fun provideCreateDealUseCase(createBinDealUseCase: BinDealCreator, createTournamentDealUseCase: TournamentDealCreator, createCfdDealUseCase: CreateCfdDealUseCase, createDrtDealUseCase: CreateDrtDealUseCase, clickStreamCreateDealEventUseCase: ClickStreamCreateDealEventUseCase, expirationsManager: ExpirationsManager): CreateDealUseCase {
        return CreateDealUseCase(createBinDealUseCase, createTournamentDealUseCase, createCfdDealUseCase, createDrtDealUseCase, clickStreamCreateDealEventUseCase, expirationsManager)
    }

    // Builds TournamentAccounts on each invoke from the injected dependency providers.
    class TournamentAccountsProvider private constructor(private val accountTypeManager: InjectedProvider<AccountManager>, private val expirationsManager: InjectedProvider<ExpirationsManager>, private val assetsMetaGroupRepository: InjectedProvider<AssetsMetaGroupRepository>) : Provider<TournamentAccounts> {

        /**
         * Resolves the three handles left to right each time it runs, so every call builds a new
         * TournamentAccounts from whatever the handles return at that moment.
         */
        override fun invoke(): TournamentAccounts {
            return TournamentAccountsProvider.create(accountTypeManager.invoke(), expirationsManager.invoke(), assetsMetaGroupRepository.invoke())
        }

        companion object {

            /**
             * JvmStatic exposes this to Java callers as a static method on
             * TournamentAccountsProvider.
             */
            @JvmStatic
            fun createProvider(accountTypeManager: InjectedProvider<AccountManager>, expirationsManager: InjectedProvider<ExpirationsManager>, assetsMetaGroupRepository: InjectedProvider<AssetsMetaGroupRepository>): Provider<TournamentAccounts> {

                // The private constructor is reachable here, which makes createProvider the only
                // way for code outside the class to get an instance.
                return TournamentAccountsProvider(accountTypeManager, expirationsManager, assetsMetaGroupRepository)
            }

            @JvmStatic
            fun create(accountTypeManager: AccountManager, expirationsManager: ExpirationsManager, assetsMetaGroupRepository: AssetsMetaGroupRepository): TournamentAccounts {
                // Resolves to ProviderFactories.provideTournamentAccounts, so the invoke path and
                // direct calls share one construction routine.
                return provideTournamentAccounts(accountTypeManager, expirationsManager, assetsMetaGroupRepository)
            }
        }
    }

    // Builds TournamentAccountsViewModel on each invoke from the injected dependency providers.
    class TournamentsProvider private constructor(private val tabManager: InjectedProvider<AssetSelectionManager>, private val accountTypeManager: InjectedProvider<AccountManager>, private val tournamentListRepository: InjectedProvider<TournamentListRepository>, private val tournamentTimelineStatusHelper: InjectedProvider<TournamentTimelineStatusHelper>, private val paymentsAvailabilityConfig: InjectedProvider<PaymentAvailability>, private val tournamentsAvailabilityUseCase: InjectedProvider<TournamentAvailabilityChecker>) : Provider<TournamentAccountsViewModel> {

        /**
         * All six handles are resolved left to right before create runs; if any handle throws, no
         * view model is built.
         */
        override fun invoke(): TournamentAccountsViewModel {
            return TournamentsProvider.create(tabManager.invoke(), accountTypeManager.invoke(), tournamentListRepository.invoke(), tournamentTimelineStatusHelper.invoke(), paymentsAvailabilityConfig.invoke(), tournamentsAvailabilityUseCase.invoke())
        }

        companion object {

            @JvmStatic
            fun createProvider(tabManager: InjectedProvider<AssetSelectionManager>, accountTypeManager: InjectedProvider<AccountManager>, tournamentListRepository: InjectedProvider<TournamentListRepository>, tournamentTimelineStatusHelper: InjectedProvider<TournamentTimelineStatusHelper>, paymentsAvailabilityConfig: InjectedProvider<PaymentAvailability>, tournamentsAvailabilityUseCase: InjectedProvider<TournamentAvailabilityChecker>): Provider<TournamentAccountsViewModel> {

                // Stores the handles without resolving them; nothing is fetched until invoke is
                // called.
                return TournamentsProvider(tabManager, accountTypeManager, tournamentListRepository, tournamentTimelineStatusHelper, paymentsAvailabilityConfig, tournamentsAvailabilityUseCase)
            }

            @JvmStatic
            fun create(tabManager: AssetSelectionManager, accountTypeManager: AccountManager, tournamentListRepository: TournamentListRepository, tournamentTimelineStatusHelper: TournamentTimelineStatusHelper, paymentsAvailabilityConfig: PaymentAvailability, tournamentsAvailabilityUseCase: TournamentAvailabilityChecker): TournamentAccountsViewModel {
                // Delegates to provideTournaments with the six resolved dependencies, in the same
                // order they were received.
                return provideTournaments(tabManager, accountTypeManager, tournamentListRepository, tournamentTimelineStatusHelper, paymentsAvailabilityConfig, tournamentsAvailabilityUseCase)
            }
        }
    }
}
