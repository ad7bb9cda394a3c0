/*
 * Builds the app's repositories, use cases, view models, formatters and analytics wrappers by
 * calling their constructors with dependencies the caller supplies. ProviderFactories holds no
 * fields, so every function returns a fresh object on each call, and any sharing of instances is
 * left to whoever invokes these factories. Some results feed other factories:
 * provideTournamentAccountsViewModel's result goes into provideTradingAccessController, and
 * provideExpirationMapper's goes into provideExpirationsRepository, so those producers must run
 * first. Most functions pass named arguments, so a renamed constructor parameter fails to compile
 * instead of silently shifting values.
 */
package app.di.providers

import kotlinx.coroutines.CoroutineScope as bIkbfHAouqI2
import android.content.Context
import app.accounts.RenreTecUseCase
import app.tournament.accounts.RefreshDemoBalanceUseCase
import app.tournament.accounts.TournamentAccountsViewModel
import app.accounts.TournamentsInteractor
import accounts.AccountAvailabilityUseCase
import accounts.AccountManager
import accounts.RealCfdAvailabilityUseCase
import accounts.TradingAccessController
import app.asset.state.TradeModeController
import app.assets.metagroups.AssetMetaGroupsInteractor
import app.sytaro.AssetTabVisibilityChecker
import app.assettab.CurrentAssetTabUseCase
import app.balance.BalanceMonitor
import app.blitz.BlitzDealUseCase
import app.blitztimer.BlitzDealTimer
import app.di.providers.ChartSettingsController
import app.chart.ChartSettingsState
import app.connectivity.ConnectivityMonitor
import app.cookies.TradingApiServices
import app.currency.CurrencyRepository
import app.currencyformat.CurrencyFormatter
import app.trading.deals2.TournamentPanelEnabled
import education.EducationStore
import app.education.EducationViewModel
import app.expiration.ExpirationMapper
import app.expiration.ExpirationsStore
import app.features.FeatureToggle
import app.focusmode.FocusModeController
import app.helpcenter.HelpCenterConfig
import app.helpcenter.HelpCenterLauncher
import app.helpcenter.HelpCenterUrlBuilder
import app.investment.ui.InvestmentSelectionStore
import app.locale.LocaleUseCase
import app.logo.ServerTimeProvider
import app.money.MoneyFormatter
import app.navigation.host.NavigationRouter
import app.options.ExpirationsManager
import app.options.OptionTypeUseCase
import app.orientation.ScreenOrientationConfig
import app.orientation.ScreenOrientationCoordinator
import app.panels.LanvoRioVisibility
import app.payments.config.PaymentAvailability
import app.popup2.PopupRepository
import app.remoteconfig.RemoteConfig
import app.resources.ResourceProvider
import app.riskfree.RiskFreeTradesUseCase
import app.status.StatusResourceResolver
import app.status.StatusStore as StatusStore2
import app.assets.AssetSelectionManager
import app.chart.timeframe.TimeFrameBadgesRepository
import app.chart.timeframe.TimeFrameBadgesViewModel
import app.timeframe.TimeFrameController
import app.chart.timeframe.TimeFrameFormatter
import tournaments.TournamentAvailabilityChecker
import tournaments.TournamentListRepository
import trading.deals.sync.TradesHelpCenterUseCase
import app.zentatra.ForegroundState
import app.zentatra.SnackbarPresenter
import app.zentatra.TradingStateHolder
import app.vippaywall.PaywallForegroundObserver
import app.vippaywall.VipPaywallUseCase
import com.lorremex.trading.common.analitycs.AnalyticsEventSender
import com.lorremex.trading.common.analitycs.AppAnalytics
import com.lorremex.trading.common.analitycs.DepositProposalAnalytics
import com.lorremex.trading.common.analitycs.PaymentAnalytics
import com.lorremex.trading.common.analitycs.TradingAnalytics
import com.lorremex.trading.common.analitycs.UserAnalytics
import com.lorremex.trading.modules.tournaments.TournamentTimelineStatusHelper
import com.lorremex.trading.modules.trading.bin.investment.InvestmentsPrefs

// Factory functions that build repositories, use cases, view models, analytics trackers and other providers.
object ProviderFactories {

    /**
     * Returns a RefreshDemoBalanceUseCase built from the API services and payment analytics. Both
     * are passed positionally, so their order must match that constructor's parameter order.
     */
    fun providePaymentsRepository(
        apiServiceProvider: TradingApiServices,
        paymentAnalytics: PaymentAnalytics
    ): RefreshDemoBalanceUseCase = RefreshDemoBalanceUseCase(apiServiceProvider, paymentAnalytics)

    /**
     * Builds a TournamentsInteractor. The AccountManager and TournamentListRepository types are
     * also inputs to provideTournamentAccountsViewModel, so a caller that passes the same
     * instances to both makes the two results share those objects.
     */
    fun provideTournamentsInteractor(
        context: Context,
        moneyFormatter: MoneyFormatter,
        accountTypeManager: AccountManager,
        tournamentListRepository: TournamentListRepository
    ): TournamentsInteractor =
        TournamentsInteractor(
            context = context,
            moneyFormatter = moneyFormatter,
            accountTypeManager = accountTypeManager,
            tournamentListRepository = tournamentListRepository
        )

    /**
     * Builds an EducationViewModel. The StatusStore, imported under the alias StatusStore2,
     * arrives as statusUseCase, and the EducationStore arrives as educationRepository; both are
     * passed by name to matching constructor parameters.
     */
    fun provideEducationViewModel(
        featureToggle: FeatureToggle,
        remoteConfigLoader: RemoteConfig,
        statusUseCase: StatusStore2,
        educationRepository: EducationStore
    ): EducationViewModel = EducationViewModel(
        featureToggle = featureToggle,
        remoteConfigLoader = remoteConfigLoader,
        statusUseCase = statusUseCase,
        educationRepository = educationRepository
    )

    /**
     * Returns a new PopupRepository that takes no inputs. Because each call constructs a separate
     * one, code that needs a single shared instance must keep and reuse one result.
     */
    fun provideDefaultStateHolder(): PopupRepository {
        return PopupRepository()
    }

    /**
     * Wraps the given Context in a StatusResourceResolver, passed positionally; the caller decides
     * which Context is held.
     */
    fun provideStatusRepository(context: Context): StatusResourceResolver {
        return StatusResourceResolver(context)
    }

    /**
     * Each call returns a new ForegroundState. provideScreenOrientationManager takes one as
     * lanterelForegroundObserver, so it only sees the state the caller passes in.
     */
    fun provideLanterelForegroundObserver(): ForegroundState {
        return ForegroundState()
    }

    /**
     * Combines the server time source with the blitz deal use case in a BlitzDealTimer. Both
     * parameters are non-null Kotlin types, so null cannot be passed here.
     */
    fun provideBlitzDealTimer(
        serverTimeProvider: ServerTimeProvider,
        blitzDealUseCase: BlitzDealUseCase
    ): BlitzDealTimer {
        return BlitzDealTimer(
            serverTimeProvider = serverTimeProvider,
            blitzDealUseCase = blitzDealUseCase
        )
    }

    /**
     * Builds a FocusModeController from the orientation config and coordinator, two foreground
     * observers and trading analytics. The caller's CoroutineScope is passed through unchanged,
     * because this object creates no scope of its own.
     */
    fun provideScreenOrientationManager(
        lanterelScreenOrientationConfig: ScreenOrientationConfig,
        scope: bIkbfHAouqI2,
        screenOrientationController: ScreenOrientationCoordinator,
        lanterelForegroundObserver: ForegroundState,
        vipPaywallForegroundObserver: PaywallForegroundObserver,
        tradingAnalytics: TradingAnalytics
    ): FocusModeController {
        // The ScreenOrientationConfig is passed as remoteConfig and the
        // ScreenOrientationCoordinator as manager. The coordinator comes from
        // provideScreenOrientationCoordinator and the ForegroundState from
        // provideLanterelForegroundObserver, so both must exist before this runs.
        return FocusModeController(
            remoteConfig = lanterelScreenOrientationConfig,
            scope = scope,
            manager = screenOrientationController,
            lanterelForegroundObserver = lanterelForegroundObserver,
            vipPaywallForegroundObserver = vipPaywallForegroundObserver,
            tradingAnalytics = tradingAnalytics
        )
    }

    /**
     * Combines the analytics event sender with the locale use case into UserAnalytics. The
     * arguments are positional in sender-then-locale order.
     */
    fun buildUserAnalytics(
        userEventCatcher: AnalyticsEventSender,
        localeUseCase: LocaleUseCase
    ): UserAnalytics {
        return UserAnalytics(userEventCatcher, localeUseCase)
    }

    /**
     * Returns a new TradingStateHolder with no inputs on each call. Keeping one shared holder is
     * up to the caller.
     */
    fun provideTradingStateHolder(): TradingStateHolder {
        return TradingStateHolder()
    }

    /**
     * Wraps the event sender in DepositProposalAnalytics. buildUserAnalytics takes the same
     * AnalyticsEventSender type, so both trackers can be given one sender.
     */
    fun provideAnalyticsTracker(userEventCatcher: AnalyticsEventSender): DepositProposalAnalytics {
        return DepositProposalAnalytics(userEventCatcher)
    }

    /**
     * Returns a BalanceMonitor whose only input is the AccountManager passed in.
     */
    fun provideAccountTypeFormatter(
        accountTypeManager: AccountManager
    ): BalanceMonitor {
        return BalanceMonitor(
            accountTypeManager = accountTypeManager
        )
    }

    /**
     * Builds the ExpirationMapper that provideExpirationsRepository needs as its second argument,
     * passing the Context positionally.
     */
    fun provideExpirationMapper(context: Context): ExpirationMapper {
        return ExpirationMapper(context)
    }

    /**
     * Wraps the Context in a ResourceProvider, passed by name.
     */
    fun provideResourceProvider(context: Context): ResourceProvider {
        return ResourceProvider(context = context)
    }

    /**
     * Builds a TimeFrameBadgesViewModel. The TimeFrameFormatter goes in as timeFrameMapper and the
     * OptionTypeUseCase as currentOptionTypeUseCase, alongside the controller and the badges
     * repository.
     */
    fun provideTimeFrameViewModel(
        timeFrameController: TimeFrameController,
        timeFrameMapper: TimeFrameFormatter,
        currentOptionTypeUseCase: OptionTypeUseCase,
        timeFrameBadgesRepository: TimeFrameBadgesRepository
    ): TimeFrameBadgesViewModel {
        return TimeFrameBadgesViewModel(
            timeFrameController = timeFrameController,
            timeFrameMapper = timeFrameMapper,
            currentOptionTypeUseCase = currentOptionTypeUseCase,
            timeFrameBadgesRepository = timeFrameBadgesRepository
        )
    }

    /**
     * Builds ChartSettingsState from the caller's CoroutineScope, the current asset tab use case
     * and ChartSettingsController. The controller is imported from this same package and passed as
     * chartSettingsUseCase.
     */
    fun provideChartSettingsState(
        scope: bIkbfHAouqI2,
        currentAssetTabUseCase: CurrentAssetTabUseCase,
        chartSettingsUseCase: ChartSettingsController
    ): ChartSettingsState {
        return ChartSettingsState(
            scope = scope,
            currentAssetTabUseCase = currentAssetTabUseCase,
            chartSettingsUseCase = chartSettingsUseCase
        )
    }

    /**
     * The result depends only on these two checkers; no scope or Context is involved.
     */
    fun provideLanvoRioVisibility(
        lanvoRioEnabledUseCase: TournamentPanelEnabled,
        assetTabEnabledUseCase: AssetTabVisibilityChecker
    ): LanvoRioVisibility {
        // The two inputs are passed as lanvoRioEnabledUseCase and assetTabEnabledUseCase.
        return LanvoRioVisibility(
            lanvoRioEnabledUseCase = lanvoRioEnabledUseCase,
            assetTabEnabledUseCase = assetTabEnabledUseCase
        )
    }

    /**
     * Builds TradingAccessController from ten collaborators, one of them the
     * TournamentAccountsViewModel made by provideTournamentAccountsViewModel, so that view model
     * must be created first. ExpirationsManager, PaymentAvailability and AccountManager are also
     * taken by other factories here, so the caller decides whether these results share those
     * instances.
     */
    fun provideTradingAccessController(
        tabManager: AssetSelectionManager,
        accountTypeManager: AccountManager,
        accountsUseCase: TournamentAccountsViewModel,
        paymentsAvailabilityConfig: PaymentAvailability,
        realCfdAvailabilityUseCase: RealCfdAvailabilityUseCase,
        expirationsManager: ExpirationsManager,
        tradingSnackbarController: SnackbarPresenter,
        renreTecUseCase: RenreTecUseCase,
        vipPaywallUseCase: VipPaywallUseCase,
        accountAvailabilityUseCase: AccountAvailabilityUseCase
    ): TradingAccessController {
        return TradingAccessController(
            tabManager = tabManager,
            accountTypeManager = accountTypeManager,
            accountsUseCase = accountsUseCase,
            paymentsAvailabilityConfig = paymentsAvailabilityConfig,
            realCfdAvailabilityUseCase = realCfdAvailabilityUseCase,
            expirationsManager = expirationsManager,
            tradingSnackbarController = tradingSnackbarController,
            renreTecUseCase = renreTecUseCase,
            vipPaywallUseCase = vipPaywallUseCase,
            accountAvailabilityUseCase = accountAvailabilityUseCase
        )
    }

    /**
     * Builds the ScreenOrientationCoordinator from the config alone.
     * provideScreenOrientationManager takes both this coordinator and a ScreenOrientationConfig,
     * so passing the same config to both keeps the controller and its coordinator on one
     * configuration.
     */
    fun provideScreenOrientationCoordinator(
        lanterelScreenOrientationConfig: ScreenOrientationConfig
    ): ScreenOrientationCoordinator {
        return ScreenOrientationCoordinator(
            config = lanterelScreenOrientationConfig
        )
    }

    /**
     * Builds ExpirationsStore from the ExpirationsManager and the mapper made by
     * provideExpirationMapper, so the mapper must exist before this is called.
     */
    fun provideExpirationsRepository(
        expirationsManager: ExpirationsManager,
        expirationMapper: ExpirationMapper
    ): ExpirationsStore {
        return ExpirationsStore(
            expirationsManager = expirationsManager,
            expirationMapper = expirationMapper
        )
    }

    /**
     * Builds a ConnectivityMonitor around the given Context.
     */
    fun provideConnectivityMonitor(
        context: Context
    ): ConnectivityMonitor = ConnectivityMonitor(
        context = context
    )

    /**
     * Returns a TradeModeController built from account, expiration, asset meta group and risk-free
     * trade sources.
     */
    fun provideAssetsSummary(
        accountTypeManager: AccountManager,
        expirationsManager: ExpirationsManager,
        assetsMetaGroupUseCase: AssetMetaGroupsInteractor,
        riskFreeTradesUseCase: RiskFreeTradesUseCase
    ): TradeModeController {
        return TradeModeController(
            accountTypeManager = accountTypeManager,
            expirationsManager = expirationsManager,
            assetsMetaGroupUseCase = assetsMetaGroupUseCase,
            riskFreeTradesUseCase = riskFreeTradesUseCase
        )
    }

    /**
     * Builds an InvestmentSelectionStore on top of the given InvestmentsPrefs.
     */
    fun provideInvestmentsStore(
        investmentsPrefs: InvestmentsPrefs
    ): InvestmentSelectionStore = InvestmentSelectionStore(
        investmentsPrefs = investmentsPrefs
    )

    /**
     * Returns a new NavigationRouter with no inputs, so each call gives a separate router.
     */
    fun provideSessionCache(): NavigationRouter {
        return NavigationRouter()
    }

    /**
     * Builds TournamentAccountsViewModel. tournamentTimelineStatusHelper is the one argument whose
     * name differs from its constructor parameter, timelineStatusHelper. The result is also an
     * input to provideTradingAccessController.
     */
    fun provideTournamentAccountsViewModel(
        tabManager: AssetSelectionManager,
        accountTypeManager: AccountManager,
        tournamentListRepository: TournamentListRepository,
        tournamentTimelineStatusHelper: TournamentTimelineStatusHelper,
        paymentsAvailabilityConfig: PaymentAvailability,
        tournamentsAvailabilityUseCase: TournamentAvailabilityChecker
    ): TournamentAccountsViewModel {
        return TournamentAccountsViewModel(
            tabManager = tabManager,
            accountTypeManager = accountTypeManager,
            tournamentListRepository = tournamentListRepository,
            timelineStatusHelper = tournamentTimelineStatusHelper,
            paymentsAvailabilityConfig = paymentsAvailabilityConfig,
            tournamentsAvailabilityUseCase = tournamentsAvailabilityUseCase
        )
    }

    /**
     * Builds TradesHelpCenterUseCase from app analytics and the help center config, launcher and
     * URL builder, all passed by name.
     */
    fun provideHelpCenterPresenter(
        appAnalytics: AppAnalytics,
        helpCenterConfig: HelpCenterConfig,
        helpCenterLauncher: HelpCenterLauncher,
        helpCenterUrlBuilder: HelpCenterUrlBuilder
    ): TradesHelpCenterUseCase = TradesHelpCenterUseCase(
        appAnalytics = appAnalytics,
        helpCenterConfig = helpCenterConfig,
        helpCenterLauncher = helpCenterLauncher,
        helpCenterUrlBuilder = helpCenterUrlBuilder
    )

    /**
     * Builds CurrencyFormatter, with the CurrencyRepository passed as currencyUseCase.
     * provideTournamentsInteractor takes the same MoneyFormatter type, so one formatter instance
     * can serve both.
     */
    fun provideCurrencyFormatter(
        context: Context,
        moneyFormatter: MoneyFormatter,
        currencyRepository: CurrencyRepository
    ): CurrencyFormatter = CurrencyFormatter(
        context = context,
        moneyFormatter = moneyFormatter,
        currencyUseCase = currencyRepository
    )

}
