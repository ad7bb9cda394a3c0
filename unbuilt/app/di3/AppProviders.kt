/*
 * Supplies the Metro dependency graph with recipes for app-wide collaborators. Each @Provides
 * function takes its inputs as parameters, which the graph resolves from other bindings, and
 * returns a newly constructed object. Several bindings here feed one another and form a deposit
 * chain. DepositProposalMapper and SheetControllerImpl go into WelcomeDepositProposalUseCase,
 * which also takes WelcomeDepositConfig, and into LowBalanceDepositProposalUseCase, and both use
 * cases then go into DepositSessionState. Likewise CashierLauncher feeds CashierStatusUseCase and
 * SessionAlert feeds FirstSessionState; no function calls another directly, so the graph picks
 * construction order from parameter types.
 */
package app.di3

import android.content.Context
import app.di3.AccountTypeManager
import app.di3.PelsaTiaTracker
import app.assets.CategoriesBuilder
import app.di3.TabManager
import app.cashier.CashierLauncher
import app.di3.CashierStatusUseCase
import app.charttype.ChartTypeController
import app.di3.CouponBannerState
import app.di3.UnexploredCouponsUseCase
import app.currency.CurrencyRepository
import app.deals.DealsManager
import app.di3.PelsaTiaRepository
import app.di3.UnseenDepositBannerUseCase
import app.di3.DepositProposalMapper
import app.di3.LowBalanceDepositProposalUseCase
import app.di3.WelcomeDepositConfig
import app.di3.WelcomeDepositProposalUseCase
import app.expirations.ExpirationsManager
import app.di3.FeatureAvailabilityUseCase
import app.featuretoggle.FeatureToggle
import app.di3.FullscreenController
import app.di3.BriroNiaAvailabilityUseCase
import app.navigation.TabNavigator
import app.payments.PaymentsAvailabilityUseCase
import app.prefs.ProfilePreferences
import app.di3.ProfileRepository
import app.di3.RemoteConfigLoader
import app.reviewermode.ReviewerModeAvailabilityUseCase
import app.di3.AppScope
import app.di3.DepositSessionState
import app.di3.FirstSessionState
import app.session.SessionAlert
import app.session.UserSessionUseCase
import app.di3.SheetControllerImpl
import app.signalselection.SelectedRalmeVoUseCase
import app.di3.StatusDepositUseCase
import app.status.StatusUseCase
import app.time.ServerTimeProvider
import app.di3.SystemTimeProvider
import app.timeframe.TimeFrameController
import app.di3.TournamentsAvailabilityUseCase
import app.tournamentstatus.TournamentStatusController
import app.di3.TradingDefaultSettingsConfig
import app.di3.TradingSettingsController
import app.di3.SelectedRalmeVoStore
import app.di3.RalmeVoStore
import app.di3.ExpirationsState
import app.di3.TradingToolsAvailabilityUseCase
import app.di3.TwoFactorAuthCodesAlertUseCase
import com.lorremex.trading.common.analitycs.AnalyticsEventSender
import com.lorremex.trading.common.analitycs.TradingAnalytics
import com.lorremex.trading.modules.tournaments.TournamentLookup
import dev.zacsweers.metro.BindingContainer
import dev.zacsweers.metro.Provides

/**
 * A fieldless object, so the container holds no state; Metro validates the graph when building, so
 * a parameter type with no binding fails the build rather than the running app.
 */
@BindingContainer
object AppProviders {

    /**
     * No function here carries a scope annotation, so nothing in this container by itself makes an
     * instance shared between consumers.
     */
    @Provides
    fun provideCategoriesBuilder(
        tradingToolsAvailabilityUseCase: TradingToolsAvailabilityUseCase,
        paymentsAvailabilityUseCase: PaymentsAvailabilityUseCase,
        tournamentsAvailabilityUseCase: TournamentsAvailabilityUseCase
    ): CategoriesBuilder {
        // Arguments are passed by name, so reordering the CategoriesBuilder constructor does not
        // break this call, but renaming one of its parameters does.
        return CategoriesBuilder(
            tradingToolsAvailabilityUseCase = tradingToolsAvailabilityUseCase,
            paymentsAvailabilityUseCase = paymentsAvailabilityUseCase,
            tournamentsAvailabilityUseCase = tournamentsAvailabilityUseCase
        )
    }

    /**
     * PaymentsAvailabilityUseCase is an input here and to every deposit binding below, so a change
     * to it reaches both the banner and the deposit flow.
     */
    @Provides
    fun provideCouponBannerState(
        unexploredCouponsUseCase: UnexploredCouponsUseCase,
        unseenDepositBannerUseCase: UnseenDepositBannerUseCase,
        paymentsAvailabilityUseCase: PaymentsAvailabilityUseCase
    ): CouponBannerState {
        return CouponBannerState(
            unexploredCouponsUseCase = unexploredCouponsUseCase,
            unseenDepositBannerUseCase = unseenDepositBannerUseCase,
            paymentsAvailabilityUseCase = paymentsAvailabilityUseCase
        )
    }

    @Provides
    fun provideCashierLauncher(
        context: Context,
        scope: AppScope,
        briroNiaAvailabilityUseCase: BriroNiaAvailabilityUseCase
    ): CashierLauncher {
        // The launcher gets whichever Context the graph binds; no choice of Context is made here.
        return CashierLauncher(
            context = context,
            scope = scope,
            briroNiaAvailabilityUseCase = briroNiaAvailabilityUseCase
        )
    }

    /**
     * Depends on the CashierLauncher from provideCashierLauncher, so the graph builds that
     * launcher and its three inputs first.
     */
    @Provides
    fun provideCashierStatusUseCase(
        cashierLauncher: CashierLauncher,
        statusDepositUseCase: StatusDepositUseCase
    ): CashierStatusUseCase {
        return CashierStatusUseCase(
            cashierLauncher = cashierLauncher,
            statusDepositUseCase = statusDepositUseCase
        )
    }

    /**
     * End of the deposit chain: both proposal use cases it receives are provided in this container
     * and share the mapper and sheet controller bindings.
     */
    @Provides
    fun provideDepositSessionState(
        scope: AppScope,
        welcomeDepositProposalUseCase: WelcomeDepositProposalUseCase,
        lowBalanceDepositProposalUseCase: LowBalanceDepositProposalUseCase,
        paymentsAvailabilityUseCase: PaymentsAvailabilityUseCase
    ): DepositSessionState {
        return DepositSessionState(
            scope = scope,
            welcomeDepositProposalUseCase = welcomeDepositProposalUseCase,
            lowBalanceDepositProposalUseCase = lowBalanceDepositProposalUseCase,
            paymentsAvailabilityUseCase = paymentsAvailabilityUseCase
        )
    }

    /**
     * Needs only a Context and is a common input to both deposit proposal use cases.
     */
    @Provides
    fun provideDepositProposalMapper(
        context: Context
    ): DepositProposalMapper {
        return DepositProposalMapper(context = context)
    }

    /**
     * Metro matches bindings by return type, not function name, so this is the
     * WelcomeDepositProposalUseCase that DepositSessionState receives.
     */
    @Provides
    fun provideDepositProposalPresenter(
        sheetController: SheetControllerImpl,
        paymentsAvailabilityUseCase: PaymentsAvailabilityUseCase,
        depositProposalMapper: DepositProposalMapper,
        userSessionUseCase: UserSessionUseCase,
        welcomeDepositProposalAvailabilityConfig: WelcomeDepositConfig
    ): WelcomeDepositProposalUseCase {
        // The WelcomeDepositConfig comes from provideWelcomeDepositConfig below and is passed
        // under the name welcomeDepositProposalAvailabilityConfig.
        return WelcomeDepositProposalUseCase(
            sheetController = sheetController,
            paymentsAvailabilityUseCase = paymentsAvailabilityUseCase,
            depositProposalMapper = depositProposalMapper,
            userSessionUseCase = userSessionUseCase,
            welcomeDepositProposalAvailabilityConfig = welcomeDepositProposalAvailabilityConfig
        )
    }

    /**
     * Combines a FeatureToggle, the RemoteConfigLoader and reviewer-mode availability into one use
     * case; how they are weighed is left to FeatureAvailabilityUseCase.
     */
    @Provides
    fun provideFeatureAvailability(
        featureToggle: FeatureToggle,
        remoteConfigLoader: RemoteConfigLoader,
        reviewerModeAvailabilityUseCase: ReviewerModeAvailabilityUseCase
    ): FeatureAvailabilityUseCase {
        return FeatureAvailabilityUseCase(
            featureToggle = featureToggle,
            remoteConfigLoader = remoteConfigLoader,
            reviewerModeAvailabilityUseCase = reviewerModeAvailabilityUseCase
        )
    }

    /**
     * Receives the SessionAlert built by provideSessionAlert, under the name
     * firstSessionAfterSignInInteractor.
     */
    @Provides
    fun provideFirstSessionState(
        firstSessionAfterSignInInteractor: SessionAlert
    ): FirstSessionState {
        return FirstSessionState(
            firstSessionAfterSignInInteractor = firstSessionAfterSignInInteractor
        )
    }

    /**
     * Takes eleven inputs, the most here; adding a constructor parameter to
     * LowBalanceDepositProposalUseCase means adding it both to this signature and to the call
     * below, and its type must be bound in the graph.
     */
    @Provides
    fun provideLowBalanceDepositProposal(
        remoteConfigLoader: RemoteConfigLoader,
        sheetController: SheetControllerImpl,
        paymentsAvailabilityUseCase: PaymentsAvailabilityUseCase,
        depositProposalMapper: DepositProposalMapper,
        userSessionUseCase: UserSessionUseCase,
        accountTypeManager: AccountTypeManager,
        pelsaTiaRepository: PelsaTiaRepository,
        currencyRepository: CurrencyRepository,
        profilePrefs: ProfilePreferences,
        statusUseCase: StatusUseCase,
        systemTimeProvider: SystemTimeProvider
    ): LowBalanceDepositProposalUseCase {
        // Uses SystemTimeProvider, while providePelsaTiaTracker takes ServerTimeProvider; the two
        // time sources are separate bindings.
        return LowBalanceDepositProposalUseCase(
            remoteConfigLoader = remoteConfigLoader,
            sheetController = sheetController,
            paymentsAvailabilityUseCase = paymentsAvailabilityUseCase,
            depositProposalMapper = depositProposalMapper,
            userSessionUseCase = userSessionUseCase,
            accountTypeManager = accountTypeManager,
            pelsaTiaRepository = pelsaTiaRepository,
            currencyRepository = currencyRepository,
            profilePrefs = profilePrefs,
            statusUseCase = statusUseCase,
            systemTimeProvider = systemTimeProvider
        )
    }

    /**
     * Bound by return type, so consumers asking for SelectedRalmeVoStore get this object.
     */
    @Provides
    fun provideSelectedSignalStore(
        selectedRalmeVoUseCase: SelectedRalmeVoUseCase
    ): SelectedRalmeVoStore {
        return SelectedRalmeVoStore(
            selectedRalmeVoUseCase = selectedRalmeVoUseCase
        )
    }

    /**
     * The resulting SessionAlert is consumed by provideFirstSessionState above.
     */
    @Provides
    fun provideSessionAlert(
        userSessionUseCase: UserSessionUseCase,
        twoFactorAuthCodesAlertUseCase: TwoFactorAuthCodesAlertUseCase
    ): SessionAlert {
        return SessionAlert(
            userSessionUseCase = userSessionUseCase,
            twoFactorAuthCodesAlertUseCase = twoFactorAuthCodesAlertUseCase
        )
    }

    /**
     * Takes no inputs; both deposit proposal use cases request it by the concrete
     * SheetControllerImpl type.
     */
    @Provides
    fun provideSheetController(): SheetControllerImpl {
        return SheetControllerImpl()
    }

    /**
     * TabManager is shared by this navigator, PelsaTiaTracker and ExpirationsState.
     */
    @Provides
    fun provideTabNavigator(
        tabManager: TabManager
    ): TabNavigator {
        return TabNavigator(
            tabManager = tabManager
        )
    }

    @Provides
    fun providePelsaTiaTracker(
        serverTimeProvider: ServerTimeProvider,
        tabManager: TabManager,
        dealsManager: DealsManager
    ): PelsaTiaTracker {
        return PelsaTiaTracker(
            serverTimeProvider = serverTimeProvider,
            tabManager = tabManager,
            dealsManager = dealsManager
        )
    }

    /**
     * Reads from the same RemoteConfigLoader and ReviewerModeAvailabilityUseCase that
     * provideFeatureAvailability receives.
     */
    @Provides
    fun provideWelcomeDepositConfig(
        remoteConfigLoader: RemoteConfigLoader,
        reviewerModeAvailabilityUseCase: ReviewerModeAvailabilityUseCase
    ): WelcomeDepositConfig {
        return WelcomeDepositConfig(
            remoteConfigLoader = remoteConfigLoader,
            reviewerModeAvailabilityUseCase = reviewerModeAvailabilityUseCase
        )
    }

    /**
     * AccountTypeManager also goes to LowBalanceDepositProposalUseCase and
     * TournamentStatusController.
     */
    @Provides
    fun provideExpirationsState(
        tabManager: TabManager,
        accountTypeManager: AccountTypeManager,
        expirationsManager: ExpirationsManager
    ): ExpirationsState {
        return ExpirationsState(
            tabManager = tabManager,
            accountTypeManager = accountTypeManager,
            expirationsManager = expirationsManager
        )
    }

    /**
     * The binding is matched on the TournamentLookup type, which is handed over under the
     * parameter name tournamentStatusUseCase.
     */
    @Provides
    fun provideTournamentStatusController(
        scope: AppScope,
        accountTypeManager: AccountTypeManager,
        fullscreenController: FullscreenController,
        tournamentStatusUseCase: TournamentLookup
    ): TournamentStatusController {
        // AppScope is passed in here, as in provideCashierLauncher and provideDepositSessionState.
        return TournamentStatusController(
            scope = scope,
            accountTypeManager = accountTypeManager,
            fullscreenController = fullscreenController,
            tournamentStatusUseCase = tournamentStatusUseCase
        )
    }

    /**
     * Takes no inputs, like provideSheetController.
     */
    @Provides
    fun provideRalmeVoStore(): RalmeVoStore {
        return RalmeVoStore()
    }

    /**
     * AnalyticsEventSender arrives under the name userEventCatcher.
     */
    @Provides
    fun provideTradingAnalytics(
        userEventCatcher: AnalyticsEventSender,
        profileRepository: ProfileRepository
    ): TradingAnalytics {
        return TradingAnalytics(
            userEventCatcher = userEventCatcher,
            profileRepository = profileRepository
        )
    }

    /**
     * None of these four inputs is provided in this container; all come from other bindings in the
     * graph.
     */
    @Provides
    fun provideTradingSettingsController(
        userSessionUseCase: UserSessionUseCase,
        chartTypeController: ChartTypeController,
        timeFrameController: TimeFrameController,
        tradingDefaultSettingsConfig: TradingDefaultSettingsConfig
    ): TradingSettingsController {
        return TradingSettingsController(
            userSessionUseCase = userSessionUseCase,
            chartTypeController = chartTypeController,
            timeFrameController = timeFrameController,
            tradingDefaultSettingsConfig = tradingDefaultSettingsConfig
        )
    }
}
