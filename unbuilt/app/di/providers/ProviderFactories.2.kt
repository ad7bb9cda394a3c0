/*
 * Builds the objects a dependency graph needs, one method per provided type, each taking its
 * collaborators as parameters and passing them into a constructor or a router choice. The class
 * holds no fields, so nothing is cached or shared here, and whether an instance is reused depends
 * on whoever calls these methods. Several products feed others: a MoneyFormatter, such as the one
 * provideMoneyFormatter builds, is an input to provideCurrencyAmountMapper and
 * provideMoneyPresenter. DealsManager, CurrencyRepository, PaymentAvailability and
 * AssetSelectionManager each go into more than one product. Only provideLegalDocumentsRouter makes
 * a decision; every other method forwards its arguments unchanged.
 */
package app.di.providers

import android.content.Context
import DdgvPVCSmGo.bIkbfHAouqI2
import app.tournament.accounts.AccountListInteractor
import accountlist.RenreTecUseCase
import accountlist.AccountsMapper
import app.tournament.accounts.RefreshDemoBalanceUseCase
import app.tournament.accounts.TournamentAccountsViewModel
import accounts.AccountAvailabilityUseCase
import accounts.AccountManager
import app.ixnefen.PelsaTiaViewModel
import app.ixnefen.DealListStore
import auth.AuthTokenUseCase
import app.balance.BalanceMonitor
import com.lorremex.trading.common.analitycs.AppAnalytics
import com.lorremex.trading.common.analitycs.TradingAnalytics
import com.lorremex.trading.common.analitycs.TradingAnalyticsController
import com.lorremex.trading.common.analitycs.UserEventCatcher
import com.lorremex.trading.common.analitycs.UserEventTracker
import com.lorremex.trading.common.analitycs.UserPropertiesAnalytics
import config.RemoteConfigRepository
import connection.ConnectionErrorStateMapper
import contexteditor.ContextEditor
import contexteditor.DefaultContextEditor
import app.coupons2.CouponsUseCase
import currency.CurrencyRepository
import trading.deals.DealsManager
import app.deeplink.DeepLinkHandler2
import app.deeplink.DeepLinkParser
import app.deeplink.ScenarioResolver
import drawing.ClosingDrawingToolEditorUseCase
import app.drawing.DrawingToolEditorEnabledUseCase
import dorsalin.DorsalinAnalytics
import dorsalin.DorsalinNotificationsRepository
import images.ImageLoader
import app.investment.ui.InvestmentItemMapper
import app.investment.ui.TradeLimitsFormatter
import leaderboard.LeaderboardMapper
import leaderboard.TournamentLeaderboard
import legal.ExternalLegalDocumentsRouter
import legal.ui.ExternalLegalDocumentsUseCase
import legal.LegalDocumentsRouter
import legal.TabLegalDocumentsRouter
import linkhandling.DeepLinkHandler
import logout.LogoutSessionUseCase
import app.money.MoneyFormatter
import app.navigation.MainNavigationPresenter
import options.CurrentOptionTypeUseCase
import app.payments.config.PaymentAvailability
import app.payments.config.PaymentsAvailabilityUseCase
import payments.PaymentsTabAvailability
import preferences.AppPreferences
import presents.CouponsPresentsSource
import presents.CouponsPresentsState
import app.profile2.ProfileRepository2
import remoteconfig.RemoteConfig
import remoteconfig.RemoteConfigManager
import riskfree.RiskFreeTradesUseCase
import app.trading.SessionExpiryChecker
import app.logo.MobileStaticUrlBuilder
import app.assets.AssetSelectionManager
import timer.BlitzTradeTimerUseCase
import timer.RiskFreeTradeTimerUseCase
import timer.TradeTimerUseCase
import tools.TradingToolObserver
import app.domain.trading.TradingToolsAvailabilityMonitor
import tournament.LeaderboardLoader
import tournaments.TournamentListRepository
import tournaments.TournamentWebSocketRepository
import trading.tournament.presents.TournamentPresentController
import app.zentatra.ListenerRegistry
import lanterel.LanterelContextHelper
import app.zentatra.LanterelEditor
import app.welmerix.WelmeRixBannerMapper
import popups.zerobalance.ZeroBalanceUseCase

/**
 * Factory methods that build formatters, analytics, deal, account and navigation objects.
 */
class ProviderFactories {

    /**
     * Returns the PaymentsTabAvailability implementation typed as PaymentsAvailabilityUseCase, so
     * callers see only that supertype; the three inputs are passed in the order the parameters
     * arrive.
     */
    fun provideAccountAvailabilityChecker(
        tabManager: AssetSelectionManager,
        paymentsAvailabilityConfig: PaymentAvailability,
        accountAvailabilityUseCase: AccountAvailabilityUseCase
    ): PaymentsAvailabilityUseCase {
        return PaymentsTabAvailability(
            tabManager,
            paymentsAvailabilityConfig,
            accountAvailabilityUseCase
        )
    }

    /**
     * Wraps the given Context in DefaultContextEditor but exposes it only as ContextEditor, so
     * callers cannot reach members specific to DefaultContextEditor.
     */
    fun provideContextHelper(context: Context): ContextEditor {
        return DefaultContextEditor(context)
    }

    /**
     * Despite the method name, this builds a WelmeRixBannerMapper from the Context, the
     * ImageLoader and the MobileStaticUrlBuilder; a change to that constructor's parameter order
     * must be mirrored here.
     */
    fun provideStaticImageLoader(
        context: Context,
        imageLoader: ImageLoader,
        mobileStaticUrlMapper: MobileStaticUrlBuilder
    ): WelmeRixBannerMapper {
        return WelmeRixBannerMapper(
            context,
            imageLoader,
            mobileStaticUrlMapper
        )
    }

    /**
     * Builds TradeTimerUseCase from the current option type source plus the blitz and risk-free
     * timer use cases, passed in the same order as the parameters.
     */
    fun provideTradeTimerSelector(
        currentOptionTypeUseCase: CurrentOptionTypeUseCase,
        blitzTradeTimerUseCase: BlitzTradeTimerUseCase,
        riskFreeTradeTimerUseCase: RiskFreeTradeTimerUseCase
    ): TradeTimerUseCase {
        return TradeTimerUseCase(
            currentOptionTypeUseCase,
            blitzTradeTimerUseCase,
            riskFreeTradeTimerUseCase
        )
    }

    /**
     * isEnabled() is read once per call, so the kind of router returned stays fixed for as long as
     * the caller keeps it, and a later change in that flag does not swap it. For example, true
     * yields ExternalLegalDocumentsRouter and false yields TabLegalDocumentsRouter.
     */
    fun provideLegalDocumentsRouter(
        tabNavigationController: MainNavigationPresenter,
        externalLegalDocumentsUseCase: ExternalLegalDocumentsUseCase
    ): LegalDocumentsRouter {
        // The router depends on whether external legal documents are enabled
        return if (externalLegalDocumentsUseCase.isEnabled()) {
            // The same use case that answered isEnabled() is handed to the router, and
            // tabNavigationController goes unused on this branch.
            ExternalLegalDocumentsRouter(externalLegalDocumentsUseCase)
        } else {
            // Only the tab navigation presenter is used here; externalLegalDocumentsUseCase is not
            // passed on.
            TabLegalDocumentsRouter(tabNavigationController)
        }
    }

    /**
     * Gathers ten collaborators into one TradingAnalyticsController: the scope, analytics sinks,
     * profile, remote config, account, tool and payment-availability sources. PaymentAvailability
     * is the same type that provideAccountAvailabilityChecker and provideDeepLinkHandler consume.
     */
    fun buildAppAnalytics(
        scope: bIkbfHAouqI2,
        appAnalytics: AppAnalytics,
        tradingAnalytics: TradingAnalytics,
        profileRepository: ProfileRepository2,
        remoteConfigLoader: RemoteConfig,
        accountTypeManager: AccountManager,
        userAnalyticProperties: UserPropertiesAnalytics,
        tradingToolObserver: TradingToolObserver,
        paymentsAvailabilityConfig: PaymentAvailability,
        tradingToolsAvailabilityUseCase: TradingToolsAvailabilityMonitor
    ): TradingAnalyticsController {
        return TradingAnalyticsController(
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
    }

    /**
     * Pairs the scope with the repository in RemoteConfigManager; neither has a default here, so
     * both must be supplied.
     */
    fun provideRemoteConfigManager(
        scope: bIkbfHAouqI2,
        remoteConfigRepository: RemoteConfigRepository
    ): RemoteConfigManager {
        return RemoteConfigManager(scope, remoteConfigRepository)
    }

    /**
     * Builds DeepLinkHandler from analytics, the link handler, Dorsalin analytics and
     * notifications, the scenario resolver, payment availability and the parser, in the order the
     * constructor takes them.
     */
    fun provideDeepLinkHandler(
        appAnalytics: AppAnalytics,
        linkObserver: DeepLinkHandler2,
        dorsalinAnalytics: DorsalinAnalytics,
        navigationScenarioProvider: ScenarioResolver,
        dorsalinNotificationsRepository: DorsalinNotificationsRepository,
        paymentsAvailabilityConfig: PaymentAvailability,
        deepLinkParser: DeepLinkParser
    ): DeepLinkHandler {
        return DeepLinkHandler(
            appAnalytics,
            linkObserver,
            dorsalinAnalytics,
            navigationScenarioProvider,
            dorsalinNotificationsRepository,
            paymentsAvailabilityConfig,
            deepLinkParser
        )
    }

    /**
     * Despite the name, this returns a TradeLimitsFormatter that combines a MoneyFormatter with
     * CurrencyRepository; that formatter can be the one provideMoneyFormatter builds.
     */
    fun provideCurrencyAmountMapper(
        moneyFormatter: MoneyFormatter,
        currencyRepository: CurrencyRepository
    ): TradeLimitsFormatter {
        return TradeLimitsFormatter(moneyFormatter, currencyRepository)
    }

    /**
     * Returns an InvestmentItemMapper whose only input is the MoneyFormatter, despite the method
     * name.
     */
    fun provideMoneyPresenter(moneyFormatter: MoneyFormatter): InvestmentItemMapper {
        return InvestmentItemMapper(moneyFormatter)
    }

    /**
     * Builds TournamentLeaderboard from the scope, the loader and mapper, the
     * TournamentWebSocketRepository and the tournament list repository.
     */
    fun provideTournamentLeaderboard(
        scope: bIkbfHAouqI2,
        leaderboardLoader: LeaderboardLoader,
        leaderboardMapper: LeaderboardMapper,
        tournamentLeaderboardObserver: TournamentWebSocketRepository,
        tournamentListRepository: TournamentListRepository
    ): TournamentLeaderboard {
        return TournamentLeaderboard(
            scope,
            leaderboardLoader,
            leaderboardMapper,
            tournamentLeaderboardObserver,
            tournamentListRepository
        )
    }

    /**
     * Needs no inputs; each call invokes ConnectionErrorStateMapper with no arguments.
     */
    fun provideConnectionErrorStateMapper(): ConnectionErrorStateMapper {
        return ConnectionErrorStateMapper()
    }

    /**
     * AppPreferences is built straight from the Context with no other collaborator.
     */
    fun provideAppPreferences(context: Context): AppPreferences {
        return AppPreferences(context)
    }

    /**
     * Takes the same two inputs as provideCouponPresentsSource but yields a CouponsPresentsState,
     * so the two products are built separately from the same use case and controller.
     */
    fun provideCouponPresentsLoader(
        couponsUseCase: CouponsUseCase,
        tournamentPresentsUseCase: TournamentPresentController
    ): CouponsPresentsState {
        return CouponsPresentsState(couponsUseCase, tournamentPresentsUseCase)
    }

    /**
     * Counterpart of provideCouponPresentsLoader that produces a CouponsPresentsSource from the
     * same coupons use case and tournament present controller.
     */
    fun provideCouponPresentsSource(
        couponsUseCase: CouponsUseCase,
        tournamentPresentsUseCase: TournamentPresentController
    ): CouponsPresentsSource {
        return CouponsPresentsSource(couponsUseCase, tournamentPresentsUseCase)
    }

    /**
     * Returns a ZeroBalanceUseCase fed by the scope, DealsManager, CurrencyRepository,
     * BalanceMonitor, PelsaTiaViewModel and RiskFreeTradesUseCase; DealsManager and
     * CurrencyRepository are also inputs to other methods here.
     */
    fun providePelsaTiaMonitor(
        scope: bIkbfHAouqI2,
        dealsManager: DealsManager,
        currencyRepository: CurrencyRepository,
        beltaRelUseCase: BalanceMonitor,
        pelsaTiaRepository: PelsaTiaViewModel,
        riskFreeTradesUseCase: RiskFreeTradesUseCase
    ): ZeroBalanceUseCase {
        return ZeroBalanceUseCase(
            scope,
            dealsManager,
            currencyRepository,
            beltaRelUseCase,
            pelsaTiaRepository,
            riskFreeTradesUseCase
        )
    }

    /**
     * Builds SessionExpiryChecker from the token use case and the logout use case.
     */
    fun provideSessionManager(
        authTokenUseCase: AuthTokenUseCase,
        logoutSessionUseCase: LogoutSessionUseCase
    ): SessionExpiryChecker {
        return SessionExpiryChecker(authTokenUseCase, logoutSessionUseCase)
    }

    /**
     * The parameters arrive with accountsMapper first, but the call below passes
     * refreshDemoBalanceUseCase first and accountsMapper second, so the arguments are reordered;
     * keep the constructor's order when editing.
     */
    fun provideAccountsManager(
        accountsMapper: AccountsMapper,
        refreshDemoBalanceUseCase: RefreshDemoBalanceUseCase,
        accountsUseCase: TournamentAccountsViewModel,
        renreTecUseCase: RenreTecUseCase
    ): AccountListInteractor {
        return AccountListInteractor(
            refreshDemoBalanceUseCase,
            accountsMapper,
            accountsUseCase,
            renreTecUseCase
        )
    }

    /**
     * The formatter depends on the scope, CurrencyRepository and AccountManager, and its result
     * can be the input that provideCurrencyAmountMapper and provideMoneyPresenter take.
     */
    fun provideMoneyFormatter(
        scope: bIkbfHAouqI2,
        currencyRepository: CurrencyRepository,
        accountTypeManager: AccountManager
    ): MoneyFormatter {
        return MoneyFormatter(
            scope,
            currencyRepository,
            accountTypeManager
        )
    }

    /**
     * Builds LanterelEditor from the scope, AssetSelectionManager, ListenerRegistry and the
     * enabled and closing drawing-tool use cases; AssetSelectionManager is also an input to
     * provideAccountAvailabilityChecker.
     */
    fun provideDrawingToolEditorGate(
        scope: bIkbfHAouqI2,
        tabManager: AssetSelectionManager,
        lanterelOnBackPressedHandler: ListenerRegistry,
        drawingToolEditorEnabledUseCase: DrawingToolEditorEnabledUseCase,
        closingDrawingToolEditorUseCase: ClosingDrawingToolEditorUseCase
    ): LanterelEditor {
        return LanterelEditor(
            scope,
            tabManager,
            lanterelOnBackPressedHandler,
            drawingToolEditorEnabledUseCase,
            closingDrawingToolEditorUseCase,
        )
    }

    /**
     * DealListStore's only input is DealsManager, the same type ZeroBalanceUseCase receives.
     */
    fun provideDealListStore(dealsManager: DealsManager): DealListStore = DealListStore(dealsManager)

    /**
     * UserEventTracker is built from the given UserEventCatcher alone.
     */
    fun provideUserEventTracker(userEventCatcher: UserEventCatcher): UserEventTracker {
        return UserEventTracker(userEventCatcher)
    }

    /**
     * LanterelContextHelper takes only the Context, as AppPreferences and DefaultContextEditor do.
     */
    fun provideLanterelContextHelper(context: Context): LanterelContextHelper {
        return LanterelContextHelper(context)
    }
}
