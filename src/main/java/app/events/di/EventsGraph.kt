/*
 * Holds the events screens' dependencies for the process. Lazy properties build shared objects on
 * first read, while each presenter function builds a fresh presenter, often with fresh mappers, on
 * every call. Constructor arguments are suppliers, so nothing is resolved until a member needs it,
 * and the defaulted suppliers throw when invoked. AppComponent, AccountGraph, MoneyGraph,
 * TradingGraph, ContentGraph and PlatformGraph are read at the moment a member is built, so they
 * must be installed by then. Every fragment gets its view models through the one viewModelConfig
 * that each inject hands out.
 */
package app.events.di

import com.lorremex.trading.modules.bonuses.detail.DeclensionBonusPresenter
import alerts.DeclensionAlertUseCase
import bonuslist.BonusDeclensionInteractor
import com.lorremex.trading.modules.bonuses.BonusListPresenter
import bonuslist.ApplyBonusInteractor
import bonuslist.CouponsPresentsState
import app.coupons2.CouponSubscriptions
import app.coupons2.CouponsCollector
import app.coupons2.CouponsLoader
import app.coupons2.ExploredCouponsPrefs
import app.coupons2.ExploredCouponsRepository
import app.coupons2.TradingCouponsRepository
import app.coupons2.WelmeRixCoupons
import app.welmerix.WelmeRixBannerMapper
import app.cfd.asset.AssetImages
import com.lorremex.trading.modules.bonuses.welmerix.WelmeRixPresenter
import ixvaVia.DepositBannerProvider
import ixvaVia.DepositBannerStateMapper
import ixvaVia.DepositBannerViewModel
import jalnoLor.ActiveBonusListBuilder
import jalnoLor.ActiveRiskFreeTradesRepository
import jalnoLor.BonusItemMapper
import com.lorremex.trading.common.analitycs.AnalyticsEventSender
import com.lorremex.trading.common.analitycs.AssetAnalytics
import com.lorremex.trading.modules.marathon.lootboxes.info.MarathonLootboxInfoFragment
import marathon.lootbox.info.LootboxInfoMapper
import marathon.lootboxes.info.MarathonLootboxInfoViewModel
import viewmodel.MapViewModelFactory
import viewmodel.ViewModelConfig
import app.text.TextSource
import android.content.Context
import app.stories.scope.ScreenScope
import com.lorremex.trading.modules.invitefriend.screen.referral.security.InviteFriendSecurityCheckInfoInteractor
import com.lorremex.trading.modules.invitefriend.screen.referral.security.InviteFriendSecurityCheckInfoMapper
import com.lorremex.trading.modules.invitefriend.screen.referral.security.InviteFriendSecurityCheckInfoPresenter
import dispatchers.DispatchersProvider
import app.sheet.SheetController
import app.cookies.TradingApiServices
import app.invitefriend.navigation.InviteFriendPreferences
import app.invitefriend2.InviteFriendLoader
import app.invitefriend2.InviteFriendViewModel
import app.invitefriend.InviteFriendPresenter2
import app.invitefriend.navigation.InviteFriendShareHandler
import app.invitefriend2.InviteFriendLinksProvider
import app.status.StatusCalculator
import app.status.StatusResourceResolver
import com.lorremex.trading.modules.invitefriend.screen.InviteFriendPresenter
import invitefriend.InviteFriendLoadingUseCase
import invitefriend.InviteFriendScreenMapper
import invitefriend.InviteFriendViewModel as InviteFriendScreenViewModel
import invitefriend.ui.InviteFriendReferrerMappers
import invitefriend.ui2.InviteFriendListMapper
import com.lorremex.trading.modules.invitefriend.reward.InviteFriendRewardPresenter
import com.lorremex.trading.modules.lanterel.elleLor.restriction.ElleLorRestrictionPresenter
import com.lorremex.trading.modules.invitefriend.screen.referrer.help.InviteFriendStatHelpPresenter
import app.invite.link.InviteLinkLauncher
import app.invitefriend.RewardFormatter
import app.money.MoneyFormatter
import com.lorremex.trading.modules.tournaments.description.leaderboard.TournamentLeaderboardViewPresenter
import currency.CurrencyManager
import usecases.LeaderboardUseCase
import com.lorremex.trading.common.analitycs.ReferralAnalytics
import com.lorremex.trading.modules.invitefriend.guide.InviteFriendGuidePresenter
import invitefriendguide.GuideController
import app.datetime.DateFormatterImpl
import app.logo.SystemClock2
import app.lottery.tickets.RaltaRoViewModel
import app.money.di.MoneyGraph
import com.lorremex.trading.common.analitycs.LotteryAnalytics
import com.lorremex.trading.modules.lottery.LotteryImageUrlBuilder
import com.lorremex.trading.modules.lottery.tickets.RaltaRoFragment
import com.lorremex.trading.modules.lottery.ticketGroups.LotteryTicketGroupsFragment
import lottery.ticketgroups2.LotteryTicketGroupsViewModel
import com.lorremex.trading.modules.lottery.rules.DortaVioFragment
import app.lottery.rules.LotteryViewModel as LotteryRulesViewModel
import app.logo.ServerTimeProvider
import app.lottery.LotteryTranslations
import app.lottery.RemoteTranslationsLoader
import app.lottery.TranslationsRepository
import cyvevik.LotteryModule
import app.navigation.TabNavigationController
import app.channel.brandName
import com.google.gson.Gson
import com.lorremex.trading.modules.lottery.LotteryRepository2
import com.lorremex.trading.modules.lottery.LotteryRepositoryImpl
import com.lorremex.trading.modules.lottery.LotteryUseCase
import app.account.di.AccountGraph
import benefits.AccountState
import benefits.LoadBenefitsContinuation
import com.lorremex.trading.common.analitycs.TournamentsAnalytics
import com.lorremex.trading.modules.tournaments.TournamentCertificateUseCase
import com.lorremex.trading.modules.tournaments.registration.TournamentRegistrationPresenter
import com.lorremex.trading.modules.tournaments.rebuy.TournamentRebuyPresenter
import tournaments.TournamentSelection
import image.ImageLoader
import quadenex.AppComponent
import tournament.registration.TournamentRegistrationMapper
import tournament.registration.TournamentsPresenter
import app.datetime.TimerFormatter
import app.flow.LotteryLandingViewModel
import app.lottery.guide.LotteryViewModel as LotteryGuideViewModel
import com.lorremex.trading.modules.lottery.guide.FenlaDexFragment
import com.lorremex.trading.modules.lottery.main.LotteryFragment
import app.install.ConversionFilter
import com.lorremex.trading.modules.lottery.LotteryPreloadCoordinator
import traffic.TrafficTypeConfig
import app.zenvilia.ZenviLiaController
import app.zenvilia.ZenviLiaController2
import app.zenvilia.ZenviLiaFlag
import app.zenvilia.ZenviLiaUseCase
import app.zenvilia.ZenviLiaEventServiceImpl
import app.zenvilia.ZenviLiaPreferences
import app.zenvilia.ZenviLiaStorage
import app.zenvilia.ZenviLiaAvailability
import app.zenvilia.ZenviLiaProgressObserver
import app.content.di.ContentGraph
import app.payments.config.PaymentAvailability
import app.hallOfFame.HallOfFameModalFlow
import app.hallOfFame.data.HallOfFamePreloader
import app.hallOfFame.data.HallOfFamePreloaderImpl
import app.hallOfFame.data.HallOfFameRepository
import app.hallOfFame.data.HallOfFameStorage
import app.toptraders.availability.TopTradersAvailability
import app.hallOfFame.HallOfFameModalController
import app.hallOfFame.HallOfFameNotifier
import app.predictions.di.PredictionsProviders
import com.lorremex.trading.common.analitycs.HallOfFameAnalytics
import com.lorremex.trading.modules.toptraders.hallOfFame.bottomSheets.HallOfFameReachedPresenter
import com.lorremex.trading.modules.toptraders.hallOfFame.screen.HallOfFamePresenter
import halloffame.HallOfFameInteractor
import app.ralnolio.ui.HallOfFameUiMapper
import app.leaderboard.toptraders.TraderDisplayFormatter
import app.flags.TopTradersRepository
import app.flags.TopTradersSyncUseCase
import features.DefaultFeatureToggle
import app.zenvilia.info.ZenviLiaInfoViewModel
import app.gardetra.ZenviLiaViewModel
import com.lorremex.trading.modules.zenviLia.turnover.ZenviLiaTurnoverFragment
import trading.turnover.TurnoverUiStateMapper
import com.lorremex.trading.modules.zenviLia.info.ZenviLiaInfoFragment
import com.lorremex.trading.modules.zenviLia.main.ZenviLiaFragment
import com.lorremex.trading.common.analitycs.ZenviLiaAnalytics
import app.state.ZenviLiaLandingViewModel
import app.result.ZenviLiaStateMapper
import app.result.ZenviLiaLevelMapper
import app.zenvilia.PrizeCalculator
import app.zenvilia.AuthConfigUseCase
import valneVo.ZenviLiaInfoMapper
import com.lorremex.trading.modules.tournaments.TournamentTimelineStatusHelper
import com.lorremex.trading.modules.tournaments.card.TournamentCardPresenter
import com.lorremex.trading.modules.tournaments.menu.TournamentsMenuPresenter
import tournament.ui.mapping.TimelineStatusFormatter
import tournament.ui.mapping.TournamentDetailsMapper
import tournament.ui.mapping.PrizePlacesMapper
import tournament.ui.mapping.TournamentItemMapper
import tournament.ui.mapping.TournamentItemMapper2
import tournament.ui.mapping.TournamentMenuItemsMapper
import app.lifecycle.ActivityLifecycleObserver
import app.zentatra.TournamentStatusController
import com.lorremex.trading.modules.tournaments.TournamentStatusUseCase
import com.lorremex.trading.modules.tournaments.finish.TournamentFinishPresenter
import mappers.TournamentFinishMapper
import com.lorremex.trading.modules.tournaments.description.participation.ParticipationInTournamentPresenter

import app.cashback.AppAnalytics
import app.cashback.CashbackAvailability
import app.cashback.CashbackBadgeCount
import cashback.item.CashbackItemMapper as CashbackCardMapper
import cytetec.CyteTec as CashbackCardViewModel
import app.cashback.CashbackManager
import app.cashback.CashbackNotice
import app.cashback.CashbackPercentagesLoader
import app.cashback.CashbackPreloader
import app.cashback.CashbackPreferences
import app.cashback.CashbackRepository
import app.cashback.CashbackRepository3
import app.cashback.DailyCashbackConfig
import app.locales.LocalesCachePolicy
import app.status.FeatureGate
import app.status.StatusAvailabilityUseCase
import app.trading.di.TradingGraph
import cashback.main.CyteTec
import com.lorremex.trading.common.analitycs.IncreaseProfitEvents
import com.lorremex.trading.modules.cyraZo.info.CyraZoInfoFragment
import com.lorremex.trading.modules.cyraZo.CyraZoScreen
import com.lorremex.trading.modules.cyraZo.CyraZoApi
import com.lorremex.trading.modules.cyraZo.CyraZoAvailabilityConfig
import com.lorremex.trading.modules.cyraZo.CyraZoManager
import com.lorremex.trading.modules.cyraZo.CyraZoStore
import fenberio.FenbeRioInteractor
import fenberio.FenbeRioMapper
import fenberio.FenbeRioUseCase
import app.profit.di.CyraZoDependencies
import com.lorremex.trading.modules.cyraZo.bottomsheet.CyraZoFragment
import modules.cyrazo.banner.CyraZoAssetBannerViewModel
import cyrazo.banner.AssetBannerMapper
import app.tournament.accounts.RenreTecUseCase
import app.tournament.accounts.TournamentAccountsViewModel
import com.lorremex.trading.modules.cyraZo.info.CyraZoInfoScreen
import com.lorremex.trading.modules.cyraZo.info.CyraZoInfoViewModel
import infoscreen.IncreasedProfitInfoUiStateMapper
import cashback.presentation.ActualCashbackItemMapper
import cashback.presentation.CashbackHistoryMapper
import cashback.presentation.CashbackItemMapper
import cashback.presentation.CashbackListBuilder
import com.lorremex.trading.common.analitycs.DailyCashbackEventLogger
import com.lorremex.trading.modules.cashback.main.CashbackFragment
import java.util.concurrent.TimeUnit
import app.flow3.MarathonViewModel
import app.flow3.MarathonViewModel2
import app.logo.MobileStaticUrlBuilder
import coins.MarketCoinFormatter
import com.lorremex.trading.modules.marathon.MarathonPathsProvider
import com.lorremex.trading.modules.marathon.MarathonWebLauncher
import com.lorremex.trading.modules.marathon.main.MarathonFragment
import com.lorremex.trading.modules.marathon.MarathonSocketObserver
import com.lorremex.trading.modules.marathon.lootboxes.main.MarathonLootboxesFragment
import com.lorremex.trading.modules.marathon.lootboxes.prize.MarathonLootboxPrizeFragment
import com.lorremex.trading.common.analitycs.MarathonAnalytics
import app.marathon.lootboxes.MarathonLootboxesUseCase
import app.marathon.lootboxes.MarathonLootboxesViewModel
import app.marathon.lootbox.LootboxPrizeMapper
import app.lootbox.presentation.LootboxItemMapper
import marathon.lootbox.prize.MarathonLootboxPrizeViewModel
import app.bonus.TorriLinAmountCalculator
import app.di3.AnalyticsModule
import app.zentatra.SnackbarPresenter
import app.di3.PlatformGraph
import dev.zacsweers.metro.provider
import app.bonus.TorriLinUseCase
import app.bonus.TorriLinViewModel
import app.bonus.cancel.TorriLinStateMapper
import com.lorremex.trading.modules.bonuses.torriLin.TorriLinFragment
import com.lorremex.trading.modules.marathon.leaderboard.MarathonLeaderboardFragment
import app.marathon.viewmodel.MarathonViewModel as MarathonLeaderboardViewModel
import marathon.leaderboard.MarathonLeaderboardMapper
import dalviNor.MarathonCardMapper
import dalviNor.MarathonImageUrlBuilder
import dalviNor.MarathonItemsBuilder
import dalviNor.MarathonNameMapper
import dalviNor.MarathonScoreFormatter
import dalviNor.MarathonStateMapper
import dalviNor.MarathonTimelineMapper
import dalviNor.PrizeFormatter
import com.lorremex.trading.modules.marathon.DefaultMarathonApiService
import com.lorremex.trading.modules.marathon.MarathonAvailabilityConfig
import com.lorremex.trading.modules.marathon.MarathonEntryUseCase
import com.lorremex.trading.modules.marathon.MarathonPreLoader
import com.lorremex.trading.modules.marathon.MarathonPreloadController
import com.lorremex.trading.modules.tournaments.TournamentRebuyPoller
import com.lorremex.trading.modules.marathon.MarathonRepository2
import com.lorremex.trading.modules.marathon.MarathonStorage
import com.lorremex.trading.modules.marathon.MarathonPrefs
import com.lorremex.trading.modules.marathon.MarathonAvailabilityCheck
import app.zenvilia.ZenviLiaBadgeCounter
import app.common.DeviceInfo
import app.fendaDex.DailyTradingBoostUrlBuilder
import app.fendaDex.FendaDexAvailabilityChecker
import app.fendaDex.FendaDexCookieProvider
import app.fendaDex.FendaDexLoaderScope
import app.fendaDex.FendaDexRepository
import app.money.AppsFlyerUidProvider
import app.webview2.WebViewStateMapper
import com.lorremex.trading.modules.fendaDex.webview.FendaDexFragment
import fendaDex.webview.viewmodel.FendaDexViewModel
import fendadex.di.FendaDexModule

/**
 * The events part's dependencies, each created once for the process. The app's start builds it
 * with its own context, API services and analytics sender and installs it with [set]; the events screens ask it for their
 * presenters.
 */
class EventsGraph(
    private val application: () -> Context = {
        error("EventsGraph has no context: the app's start must build the graph with its own")
    },
    private val tradingApiServices: () -> TradingApiServices = {
        error("EventsGraph has no API services: the app's start must build the graph with its own")
    },
    private val inviteLinkLauncher: () -> InviteLinkLauncher = {
        error("EventsGraph has no invite link launcher: the app's start must build the graph with its own")
    },
    private val eventSender: () -> AnalyticsEventSender,
    private val moneyFormatter: () -> MoneyFormatter = {
        error("EventsGraph has no money formatter: the app's start must build the graph with its own")
    },
    private val currencyManager: () -> CurrencyManager = {
        error("EventsGraph has no currency manager: the app's start must build the graph with its own")
    },
    private val serverTimeProvider: () -> ServerTimeProvider = {
        error("EventsGraph has no server time: the app's start must build the graph with its own")
    },
    private val tabNavigationController: () -> TabNavigationController = {
        error("EventsGraph has no tab navigation: the app's start must build the graph with its own")
    },
) {
    // moneyFormatter is invoked once, on first use, and the same formatter then serves every
    // mapper and presenter in this graph. A graph built without a formatter supplier throws at
    // that first use rather than at construction.
    private val formatter: MoneyFormatter by lazy { moneyFormatter() }

    /** The events sheets' controller: the trading screen's, whose presenter shows them there while its view is attached. */
    val sheetController: SheetController get() = TradingGraph.get(application()).sheetController

    // One ScreenScope serves the whole graph. Presenters take it as it is, while controllers,
    // preloaders and observers each call createScope() on it for a scope of their own.
    private val screenScope: ScreenScope by lazy { ScreenScope(DispatchersProvider()) }

    // The store and InviteFriendPresenter2 both get this same preferences instance.
    val inviteFriendPreferences: InviteFriendPreferences by lazy { InviteFriendPreferences() }

    /** The invite-a-friend data (status, rules, code and both sides' stats) as the backend gives it. */
    val inviteFriendStore: InviteFriendViewModel by lazy {
        // The store gets its own InviteFriendLoader, and the guide below builds a second loader
        // over the same API services.
        InviteFriendViewModel(InviteFriendLoader(tradingApiServices()), inviteFriendPreferences)
    }

    // Built once over the event sender; elleLorRestrictionPresenter hands this same instance to
    // every presenter it makes.
    val assetAnalytics: AssetAnalytics by lazy { AssetAnalytics(eventSender()) }

    // Shared by every guide presenter that inviteFriendGuidePresenter creates.
    val referralAnalytics: ReferralAnalytics by lazy { ReferralAnalytics(eventSender()) }

    /** The invite-a-friend guide's rules, loaded from the backend. */
    val inviteFriendGuide: GuideController by lazy {
        // The launcher supplier is invoked here only once, when the guide is first read, and a
        // missing launcher throws at that point. The reward formatter wraps the graph's shared
        // money formatter.
        GuideController(InviteFriendLoader(tradingApiServices()), RewardFormatter(formatter), inviteLinkLauncher())
    }

    // Makes a new presenter per call, over the shared screen scope, the referral analytics and the
    // one guide.
    fun inviteFriendGuidePresenter(): InviteFriendGuidePresenter =
        InviteFriendGuidePresenter(screenScope, referralAnalytics, inviteFriendGuide)

    // The lootbox info fragment takes the whole view model config. Its view model comes from the
    // MarathonLootboxInfoViewModel.Factory entry, which receives the prizes at creation.
    internal fun inject(fragment: MarathonLootboxInfoFragment) {
        // The first read of viewModelConfig runs its lazy block. That block also builds
        // marathonViewModels, reads AppComponent and creates the RaltaRo and TorriLin factories.
        // The view model lambdas themselves run only when a view model is requested.
        fragment.viewModelFactoryProvider = viewModelConfig
    }

    /** The tournament leaderboards, loaded from the backend. */
    val leaderboardUseCase: LeaderboardUseCase by lazy {
        // The context and currency manager suppliers are invoked when the use case is first read,
        // and the shared formatter goes with them.
        LeaderboardUseCase(application(), tradingApiServices, formatter, currencyManager())
    }

    // sheetController is a getter, so each presenter made here gets whatever sheet controller
    // TradingGraph holds at the time of the call. This graph never caches one of its own.
    fun tournamentLeaderboardViewPresenter(): TournamentLeaderboardViewPresenter =
        TournamentLeaderboardViewPresenter(screenScope, leaderboardUseCase, sheetController)

    // This presenter has no scope or sheet; it takes only the shared asset analytics.
    fun elleLorRestrictionPresenter(): ElleLorRestrictionPresenter =
        ElleLorRestrictionPresenter(assetAnalytics)

    // A new presenter per call, whose only dependency is the sheet controller current at the call.
    fun inviteFriendRewardPresenter(): InviteFriendRewardPresenter = InviteFriendRewardPresenter(sheetController)

    /** Invite a friend's main screen over the store, the user's status and the cashier. */
    internal fun inviteFriendPresenter(): InviteFriendPresenter {
        // AppComponent must be installed before this runs. Its remote config fills both arguments
        // of the links provider.
        val app = AppComponent.getInstance()
        val context = application()
        // One status use case goes to the view model and to the StatusCalculator built from it, so
        // both hold the same instance.
        val statusUseCase = AccountGraph.get().userStatusUseCase
        // The same links provider goes to the view model and to the share handler.
        val links = InviteFriendLinksProvider(app.remoteConfig, app.remoteConfig)
        // The screen mapper and its referrer and list mappers share this call's context and the
        // graph's formatter.
        val screenMapper = InviteFriendScreenMapper(
            context, formatter, InviteFriendReferrerMappers(context, StatusResourceResolver(context), formatter), InviteFriendListMapper(context),
        )
        // Apart from the shared invite store, preferences and graph-wide singletons, everything
        // here is built fresh per call. The store also backs the loading use case, the share
        // handler and InviteFriendPresenter2. The cashier launcher comes from MoneyGraph, which
        // must be installed by now.
        val viewModel = InviteFriendScreenViewModel(
            inviteFriendStore, statusUseCase, StatusCalculator(statusUseCase), screenMapper, InviteFriendLoadingUseCase(inviteFriendStore),
            MoneyGraph.get().cashierLauncher, app.chromeCustomTabController, links,
            InviteFriendShareHandler(app.resumedActivityProvider, inviteFriendStore, links), sheetController, tabNavigationController(),
            InviteFriendPresenter2(sheetController, inviteFriendPreferences, inviteFriendStore, RewardFormatter(formatter)),
        )
        // The presenter wraps this call's view model on the graph's shared screen scope.
        return InviteFriendPresenter(screenScope, viewModel, sheetController)
    }

    // A new interactor and mapper are built from the context on every call.
    fun inviteFriendSecurityCheckInfoPresenter(): InviteFriendSecurityCheckInfoPresenter =
        InviteFriendSecurityCheckInfoPresenter(
            screenScope,
            InviteFriendSecurityCheckInfoInteractor(InviteFriendSecurityCheckInfoMapper(application())),
        )

    // Each call invokes the link launcher supplier again rather than keeping a launcher.
    fun inviteFriendStatHelpPresenter(): InviteFriendStatHelpPresenter =
        InviteFriendStatHelpPresenter(screenScope, sheetController, inviteLinkLauncher())

    /** The lottery of the user's currency, loaded from the backend. */
    val lotteryUseCase: LotteryUseCase by lazy { LotteryModule.createLotteryUseCase(LotteryRepositoryImpl(tradingApiServices())) }

    /** The current lottery's texts in the device language, kept in the lottery store. */
    val lotteryTranslations: LotteryTranslations by lazy {
        // The context gives both the brand name for the translations repository and the Android
        // context for the use case.
        val context = application()
        // The translations use case gets a scope of its own from createScope(), not the
        // presenters' shared screen scope.
        LotteryModule.createTranslationsUseCase(
            screenScope.createScope(),
            lotteryUseCase,
            TranslationsRepository(context.brandName, RemoteTranslationsLoader(tradingApiServices()), LotteryRepository2(context, Gson())),
            context,
        )
    }

    /** Whether the user pays or came from a campaign (the lottery is offered to them only). */
    val conversionFilter: ConversionFilter by lazy {
        // Read once, then shared by the lottery, traders' way, marathon, cashback, status and
        // wheel checks built below.
        val app = AppComponent.getInstance()
        // TrafficTypeConfig reads the app's feature flags; the filter also takes the status store
        // and the install conversion store.
        ConversionFilter(app.statusStore, app.installConversionStore, TrafficTypeConfig(app.featureFlags))
    }

    /** Loads the lottery and its texts as the app comes to the foreground, while the remote config enables the lottery. */
    val lotteryPreloadCoordinator: LotteryPreloadCoordinator by lazy {
        // The preloader combines the use case, a config over the remote config, the shared
        // translations and the conversion filter. The coordinator runs it on a created scope.
        LotteryModule.createPreLoaderViewModel(
            screenScope.createScope(),
            LotteryModule.createLotteryPreLoader(lotteryUseCase, LotteryModule.createLotteryConfig(AppComponent.getInstance().remoteConfig), lotteryTranslations, conversionFilter),
        )
    }

    // One analytics instance, shared by the landing view model and RaltaRo's creator.
    val lotteryAnalytics: LotteryAnalytics by lazy {
        // On first read, this invokes the context supplier twice (for the brand name and the
        // package name) and the server time supplier once.
        LotteryAnalytics(application().brandName, application().packageName, eventSender(), serverTimeProvider())
    }

    /** The view models of the events' Compose screens: the lottery, its guide, ticket groups, each group's tickets and the rules, and the marathon lootbox's prize list (built with the prizes that the screen is opened with). */
    private val viewModelConfig: ViewModelConfig by lazy {
        // The context is read once here and captured by every lambda below, so view models built
        // later reuse it.
        val context = application()
        // One image URL builder, shared by the ticket, action, lottery and prize mappers.
        val imageUrls = LotteryImageUrlBuilder(context.brandName, tradingApiServices())
        // A lambda rather than a value, so every call builds a new ticket item mapper.
        val ticketItemMapper = { LotteryModule.createTicketItemMapper(context, DateFormatterImpl(context), formatter, imageUrls) }
        // Each call makes a new tickets info mapper over a new ticket item mapper. RaltaRo's
        // creator receives this lambda itself.
        val ticketsMapper = { LotteryModule.createTicketsInfoMapper(formatter, ticketItemMapper()) }
        // The first map ties a view model class to a lambda that builds a new instance per
        // request. The second ties factory interfaces, for view models with runtime arguments, to
        // one factory instance each. zenviLiaViewModels is a getter that makes a new map on each
        // read, but it is read only once, inside this lazy block. With Map plus, a class present
        // in a later map replaces the earlier entry for it.
        ViewModelConfig(
            MapViewModelFactory(
                mapOf(
                    LotteryLandingViewModel::class to {
                        // Resolved when a landing view model is built, so AppComponent need only
                        // be installed by then.
                        val app = AppComponent.getInstance()
                        // The screen mapper is built from mappers that share the image URL
                        // builder, and the ticket item lambda is invoked once for it. The web link
                        // takes the remote config and the custom tab controller.
                        LotteryLandingViewModel(
                            LotteryModule.createLotteryScreenMapper(
                                serverTimeProvider(), TimerFormatter(context), LotteryModule.createActionImageMapper(imageUrls), LotteryModule.createTimerMapper(),
                                LotteryModule.createLotteryMapper(imageUrls), LotteryModule.createPrizesMapper(imageUrls), LotteryModule.createDatesMapper(DateFormatterImpl(context)),
                                ticketItemMapper(), LotteryModule.createActionButtonMapper(),
                            ),
                            serverTimeProvider(), lotteryUseCase, lotteryTranslations, LotteryModule.createLotteryWebLink(app.remoteConfig, app.chromeCustomTabController),
                            MoneyGraph.get().cashierLauncher, tabNavigationController(), lotteryAnalytics,
                        )
                    },
                    LotteryGuideViewModel::class to {
                        // Tickets are formatted with the shared money formatter and a new date
                        // formatter over the captured context.
                        LotteryGuideViewModel(LotteryModule.createFormattedTickets(formatter, DateFormatterImpl(context)), lotteryUseCase, lotteryTranslations)
                    },
                    LotteryTicketGroupsViewModel::class to {
                        // Takes the tab navigation and server time suppliers' results at build
                        // time.
                        LotteryTicketGroupsViewModel(
                            LotteryModule.createTicketGroupsMapper(), serverTimeProvider(), lotteryUseCase, lotteryTranslations, tabNavigationController(),
                        )
                    },
                    LotteryRulesViewModel::class to {
                        // The header info combines the captured context, the shared formatter and
                        // a new date formatter.
                        LotteryRulesViewModel(LotteryModule.createHeaderInfo(context, formatter, DateFormatterImpl(context)), lotteryUseCase, lotteryTranslations)
                    },
                    FendaDexViewModel::class to {
                        // fendaDexCookieProvider is lazy, so the first FendaDex view model built
                        // also builds the cookie provider and the wheel repository behind it.
                        val app = AppComponent.getInstance()
                        // The view model starts from FendaDexModule's empty result.
                        FendaDexViewModel(FendaDexModule.createEmptyResult(), fendaDexCookieProvider, app.webViewCertHandler, app.featureFlags)
                    },
                ) + zenviLiaViewModels + marathonViewModels,
            ),
            mapOf(
                RaltaRoViewModel.ViewModelFactory::class to RaltaRoViewModel.ViewModelFactory.DelegatingFactory.provider(
                    RaltaRoViewModel.ViewModelCreator.provider(
                        ticketsMapper, { lotteryUseCase }, { lotteryTranslations }, { MoneyGraph.get().cashierLauncher }, { lotteryAnalytics },
                    ),
                )(),
                MarathonLootboxInfoViewModel.Factory::class to object : MarathonLootboxInfoViewModel.Factory {
                    // The prizes come from the caller at creation, and each view model gets a new
                    // mapper.
                    override fun create(prizes: List<TextSource>) = MarathonLootboxInfoViewModel(prizes, LootboxInfoMapper())
                },
                MarathonLootboxesViewModel.Factory::class to object : MarathonLootboxesViewModel.Factory {
                    // Event, stage and score come from the caller. The use case built here and the
                    // view model share the graph's one marathon repository, and each view model
                    // gets its own socket observer.
                    override fun create(eventId: String, stageId: String, score: Long) = MarathonLootboxesViewModel(
                        eventId, stageId, score, LootboxItemMapper(MarathonScoreFormatter()), MarathonLootboxesUseCase(marathonRepository),
                        marathonUseCase, sheetController, marathonRepository, marathonAnalytics, MarathonSocketObserver(AppComponent.getInstance().webSockets),
                    )
                },
                MarathonLootboxPrizeViewModel.ViewModelFactory::class to object : MarathonLootboxPrizeViewModel.ViewModelFactory {
                    // Amount, optional code and type come from the caller. The view model takes
                    // the current sheet controller and the cashier launcher.
                    override fun create(amount: Long, code: String?, type: String) = MarathonLootboxPrizeViewModel(
                        amount, code, type, LootboxPrizeMapper(), sheetController, MoneyGraph.get().cashierLauncher, marathonAnalytics,
                    )
                },
                CyteTec.ViewModelFactory::class to cashbackViewModelFactory,
                TorriLinViewModel.Factory::class to TorriLinViewModel.Factory.Impl.provide(
                    TorriLinViewModel.TorriLinViewModelFactory.createFactory(
                        provider { TorriLinStateMapper(formatter) },
                        provider { TorriLinUseCase(MoneyGraph.get().activeBonusController, AccountGraph.get().accountManager, TorriLinAmountCalculator()) },
                        provider { AnalyticsModule.createBonusEventLogger(eventSender()) }, provider { sheetController }, provider { snackbarPresenter },
                    ),
                ).invoke(),
                CyraZoInfoViewModel.InfoViewModelFactory::class to object : CyraZoInfoViewModel.InfoViewModelFactory {
                    // Action type and source come from the caller, and each view model gets a new
                    // events logger and UI mapper.
                    override fun create(actionType: CyraZoInfoScreen.ActionType, from: String) = CyraZoInfoViewModel(
                        actionType, from, IncreaseProfitEvents(eventSender()), IncreasedProfitInfoUiStateMapper(TimerFormatter(context)),
                        serverTimeProvider(), MoneyGraph.get().cashierLauncher, AccountGraph.get().statusUseCase,
                    )
                },
                CyraZoAssetBannerViewModel.Factory::class to object : CyraZoAssetBannerViewModel.Factory {
                    // from is the only runtime argument; everything else is resolved anew at each
                    // create call.
                    override fun create(from: String): CyraZoAssetBannerViewModel {
                        // TradingGraph is looked up for each create with the captured context. The
                        // assets store, selector, restriction executor, expirations and meta
                        // groups all come from it.
                        val trading = TradingGraph.get(context)
                        // tournamentAccounts() builds a new accounts view model for each banner
                        // view model.
                        return CyraZoAssetBannerViewModel(
                            from, AssetBannerMapper(TimerFormatter(context)), serverTimeProvider(), trading.tradingAssetsStore, trading.assetSelector,
                            AppComponent.getInstance().startGraph.toolAvailabilityChecker, tournamentAccounts(), sheetController, trading.restrictionExecutor,
                            RenreTecUseCase(AccountGraph.get().accountManager, trading.expirationsManager, trading.assetsMetaGroupsRepository),
                            IncreaseProfitEvents(eventSender()),
                        )
                    }
                },
            ),
        )
    }

    // The lottery fragment gets the same config instance as every other fragment here. The class
    // it asks for decides which entry builds its view model.
    fun inject(fragment: LotteryFragment) {
        fragment.viewModelFactoryProvider = viewModelConfig
    }

    fun inject(fragment: FenlaDexFragment) {
        fragment.viewModelFactoryProvider = viewModelConfig
    }

    fun inject(fragment: LotteryTicketGroupsFragment) {
        fragment.viewModelFactoryProvider = viewModelConfig
    }

    // RaltaRo's view model comes from the RaltaRoViewModel.ViewModelFactory entry. Its creator
    // takes the tickets mapper lambda and suppliers of the lottery use case, translations, cashier
    // and analytics.
    fun inject(fragment: RaltaRoFragment) {
        fragment.viewModelFactoryProvider = viewModelConfig
    }

    fun inject(fragment: DortaVioFragment) {
        fragment.viewModelFactoryProvider = viewModelConfig
    }

    // region Tournaments: registration
    val tournamentsAnalytics: TournamentsAnalytics by lazy { TournamentsAnalytics(eventSender()) }

    /** The user's benefits, among them a tournament certificate, loaded from the backend. */
    val benefitsState: AccountState by lazy { AccountState(LoadBenefitsContinuation(tradingApiServices())) }

    // Built over benefitsState, which it shares with every mapper and presenter that takes it.
    val tournamentCertificateUseCase: TournamentCertificateUseCase by lazy { TournamentCertificateUseCase(benefitsState) }

    /** The user's trading coupons, the bonus list's available bonuses (one for the app: the sockets feed it). */
    val tradingCouponsRepository: TradingCouponsRepository by lazy {
        // Built on the app's own scope rather than the graph's screen scope.
        val app = AppComponent.getInstance()
        // Has its own CouponSubscriptions and CouponsLoader. welmeRixCoupons below builds a second
        // pair over the same web sockets and API services.
        TradingCouponsRepository(app.appScope, CouponSubscriptions(app.webSockets), CouponsLoader(tradingApiServices()))
    }

    /** The deposit's welcome coupons that the socket pushes; the bonus list counts them explored. */
    internal val welmeRixCoupons: WelmeRixCoupons by lazy {
        val app = AppComponent.getInstance()
        // Constructed the same way as the trading coupons, but as a separate instance with its own
        // subscriptions.
        WelmeRixCoupons(app.appScope, CouponSubscriptions(app.webSockets), CouponsLoader(tradingApiServices()))
    }

    private val activeRiskFreeTradesRepository: ActiveRiskFreeTradesRepository by lazy {
        // Private; the coupons state and the active bonus list builder in each bonus list
        // presenter share it.
        ActiveRiskFreeTradesRepository(AppComponent.getInstance().webSockets, tradingApiServices())
    }

    /** The bonus list (the bonuses tab, the dashboard's bonuses row): its coupons, active bonus and deposit banner. */
    fun bonusListPresenter(): BonusListPresenter {
        // AccountGraph and MoneyGraph must be installed before this call. Each call builds a new
        // presenter with new state, mappers and deposit banner.
        val context = application()
        val app = AppComponent.getInstance()
        // One MoneyGraph read provides both the active bonus controller and the cashier launcher
        // for this call.
        val money = MoneyGraph.get()
        // One deposit banner per call, handed both to the coupons collector and to the presenter
        // so they share it.
        val depositBanner = DepositBannerProvider(
            DepositBannerStateMapper(context, formatter), AccountGraph.get().statusUseCase, app.remoteConfig, currencyManager(),
        )
        // The coupons state and the apply interactor share the graph's trading coupons repository.
        // The cashier launcher goes to the interactor, the presenter and nothing else here.
        return BonusListPresenter(
            screenScope,
            CouponsPresentsState(
                context, tradingCouponsRepository, money.activeBonusController, activeRiskFreeTradesRepository,
                serverTimeProvider(), formatter, TimerFormatter(context),
            ),
            ApplyBonusInteractor(tradingApiServices(), tradingCouponsRepository, money.cashierLauncher),
            tabNavigationController(),
            sheetController,
            ActiveBonusListBuilder(
                activeRiskFreeTradesRepository, money.activeBonusController,
                BonusItemMapper(context, formatter, TorriLinAmountCalculator()),
            ),
            couponsCollector(depositBanner),
            depositBanner,
            money.cashierLauncher,
            AnalyticsModule.createBonusEventLogger(eventSender()),
        )
    }

    // Each call makes a new collector with a new explored coupons repository and a new deposit
    // banner view model over the given banner. The two coupon sources are the graph's shared ones.
    private fun couponsCollector(depositBanner: DepositBannerProvider) = CouponsCollector(
        tradingCouponsRepository, welmeRixCoupons, ExploredCouponsRepository(ExploredCouponsPrefs()),
        DepositBannerViewModel(depositBanner, AccountGraph.get().commonPreferences),
    )

    /** The welcome bonus's banner: the deposit's welcome coupon with its countdown, opening the cashier with its code. */
    internal fun welmeRixPresenter(): WelmeRixPresenter {
        val context = application()
        val app = AppComponent.getInstance()
        // Builds its own deposit banner, as bonusListPresenter does, for the collector this
        // presenter gets.
        val depositBanner = DepositBannerProvider(
            DepositBannerStateMapper(context, formatter), AccountGraph.get().statusUseCase, app.remoteConfig, currencyManager(),
        )
        // The banner mapper loads asset images and builds static URLs from the remote config.
        return WelmeRixPresenter(
            screenScope,
            serverTimeProvider(),
            welmeRixCoupons,
            couponsCollector(depositBanner),
            WelmeRixBannerMapper(context, AssetImages.ImageLoader(context), MobileStaticUrlBuilder(app.remoteConfig)),
            MoneyGraph.get().cashierLauncher,
        )
    }

    /** The declension of a coupon, opened from its details. */
    fun declensionBonusPresenter(): DeclensionBonusPresenter = DeclensionBonusPresenter(
        screenScope, DeclensionAlertUseCase(), AppComponent.getInstance().navigationRouter,
        BonusDeclensionInteractor(tradingApiServices(), tradingCouponsRepository),
    )

    fun tournamentRegistrationPresenter(): TournamentRegistrationPresenter {
        // The account manager is read once and goes to the presenter, the TournamentsPresenter and
        // the registration mapper.
        val accountManager = AccountGraph.get().accountManager
        // The presenter and its mapper get the same certificate use case, and navigation comes
        // from AppComponent's router.
        return TournamentRegistrationPresenter(
            screenScope, application(), currencyManager(), accountManager, tournamentsAnalytics,
            AppComponent.getInstance().navigationRouter, tournamentCertificateUseCase,
            TournamentsPresenter(tradingApiServices(), accountManager),
            TournamentRegistrationMapper(application(), ImageLoader(), formatter, currencyManager(), tournamentCertificateUseCase, accountManager),
            MoneyGraph.get().cashierLauncher,
        )
    }

    fun tournamentRebuyPresenter(): TournamentRebuyPresenter {
        val accounts = AccountGraph.get()
        // The selection wraps AccountGraph's tournament list repository, and the tracker comes
        // from AccountGraph's factory method. Each call makes a new presenter.
        return TournamentRebuyPresenter(
            screenScope, tournamentsAnalytics, formatter, accounts.accountManager, TournamentSelection(accounts.tournamentListRepository),
            accounts.tournamentLeaderboardTracker(), currencyManager(), MoneyGraph.get().cashierLauncher, AppComponent.getInstance().navigationRouter,
        )
    }
    // endregion

    // region Tournaments: menu and card
    private val timelineStatusHelper: TournamentTimelineStatusHelper by lazy { TournamentTimelineStatusHelper(serverTimeProvider()) }

    // Shared by the menu mapper, the card presenter and the participation presenter, over the one
    // timeline helper.
    private val timelineStatusFormatter: TimelineStatusFormatter by lazy {
        TimelineStatusFormatter(application(), TimerFormatter(application()), timelineStatusHelper)
    }

    // A function, not a val, so the menu presenter and the card presenter each get a new mapper
    // per call.
    private fun tournamentMenuItemsMapper() = TournamentMenuItemsMapper(
        application(), formatter, currencyManager(), AccountGraph.get().accountManager, ImageLoader(), timelineStatusFormatter, timelineStatusHelper,
    )

    // The menu and the card read the same tournament list repository from AccountGraph.
    fun tournamentsMenuPresenter(): TournamentsMenuPresenter = TournamentsMenuPresenter(
        screenScope, AccountGraph.get().tournamentListRepository, timelineStatusHelper, tournamentMenuItemsMapper(), tabNavigationController(),
    )

    fun tournamentCardPresenter(): TournamentCardPresenter {
        val accounts = AccountGraph.get()
        val context = application()
        // The info mapper nests the prize places and item mappers, all over the shared formatter,
        // currency manager and timeline helper.
        val infoMapper = TournamentItemMapper2(
            context, ImageLoader(), DateFormatterImpl(context), tournamentCertificateUseCase,
            PrizePlacesMapper(context, formatter, currencyManager(), timelineStatusHelper),
            TournamentItemMapper(context, formatter, currencyManager(), accounts.accountManager, tournamentCertificateUseCase, timelineStatusHelper),
            TournamentDetailsMapper(DateFormatterImpl(context)), timelineStatusHelper,
        )
        // The card also gets a menu items mapper of its own, new for this call.
        return TournamentCardPresenter(
            screenScope, context, accounts.tournamentListRepository, accounts.accountManager,
            timelineStatusHelper, timelineStatusFormatter, infoMapper, tournamentMenuItemsMapper(),
            AppComponent.getInstance().navigationRouter, tabNavigationController(),
        )
    }

    internal fun tournamentParticipationPresenter(): ParticipationInTournamentPresenter {
        val accounts = AccountGraph.get()
        // The status use case is built per call over the tournament list repository and the shared
        // timeline helper.
        return ParticipationInTournamentPresenter(
            screenScope, currencyManager(), application(), accounts.accountManager, formatter, tabNavigationController(), TimerFormatter(application()),
            TournamentStatusUseCase(accounts.tournamentListRepository, timelineStatusHelper), timelineStatusHelper,
        )
    }

    // The finish presenter takes no scope, only analytics, navigation and its mapper.
    fun tournamentFinishPresenter(): TournamentFinishPresenter = TournamentFinishPresenter(
        tournamentsAnalytics, AppComponent.getInstance().navigationRouter, tabNavigationController(),
        TournamentFinishMapper(application(), formatter, currencyManager()),
    )

    /** Waits for the end of the selected tournament account's tournament, then opens its finish screen; the trade room's view model runs one while the room is shown. */
    fun tournamentStatusController(): TournamentStatusController {
        val accounts = AccountGraph.get()
        // Each call makes a new controller with a new scope from createScope(), so separate
        // callers hold separate instances.
        return TournamentStatusController(
            screenScope.createScope(), accounts.accountManager, AppComponent.getInstance().navigationRouter,
            TournamentStatusUseCase(accounts.tournamentListRepository, timelineStatusHelper),
        )
    }

    /** While the app is in the foreground, reloads the accounts as long as a running tournament that the user takes part in has no account among them. */
    val tournamentRebuyPoller: TournamentRebuyPoller by lazy {
        val accounts = AccountGraph.get()
        // One poller for the graph, built on first read with its own created scope and
        // TradingGraph's tournament availability check.
        TournamentRebuyPoller(
            screenScope.createScope(), accounts.accountManager, TradingGraph.get(application()).tournamentAvailabilityChecker,
            accounts.tournamentListRepository, timelineStatusHelper,
        )
    }
    // endregion

    // region ZenviLia (the traders' way)
    /** The traders' way events as last loaded from the backend, kept in their store. */
    val zenviLiaStorage: ZenviLiaStorage by lazy { ZenviLiaStorage(application(), Gson()) }

    val zenviLiaController: ZenviLiaController2 by lazy {
        // Takes a created scope, the event service over the API, new preferences and the shared
        // storage.
        ZenviLiaController2(screenScope.createScope(), ZenviLiaEventServiceImpl(tradingApiServices()), ZenviLiaPreferences(), zenviLiaStorage)
    }

    // The one use case over the controller, shared by the start controller, the availability and
    // the landing view model.
    val zenviLiaUseCase: ZenviLiaUseCase by lazy { ZenviLiaUseCase(zenviLiaController) }

    /** Loads the active traders' way event and selects it as the app comes to the foreground, while the remote config enables it. */
    val zenviLiaStartController: ZenviLiaController by lazy {
        // ZenviLiaFlag reads the remote config; the availability below builds a flag of its own
        // from the same config.
        ZenviLiaController(screenScope.createScope(), zenviLiaUseCase, ZenviLiaFlag(AppComponent.getInstance().remoteConfig))
    }

    /** Whether the traders' way is offered: the remote switch, a paying or non-organic user, payments allowed and an active event. */
    val zenviLiaAvailability: ZenviLiaAvailability by lazy {
        // Read when the availability is first built, so AppComponent and ContentGraph must be
        // installed by then.
        val remoteConfig = AppComponent.getInstance().remoteConfig
        ZenviLiaAvailability(
            ZenviLiaFlag(remoteConfig), conversionFilter,
            PaymentAvailability(DefaultFeatureToggle(), ContentGraph.get().paymentsRestrictionConfig, ContentGraph.get().reviewerMode),
            zenviLiaUseCase,
        )
    }

    /** The traders' way tab's badge: one while the offered event is not the one last seen. */
    val zenviLiaBadgeCounter: ZenviLiaBadgeCounter by lazy { ZenviLiaBadgeCounter(zenviLiaController, zenviLiaAvailability) }

    /**
     * Puts the user channel's progress pushes into the selected event once the traders' way is available; one for the
     * process, started with the app (the availability's payments and remote config flows replay nothing to a later
     * collector).
     */
    val zenviLiaProgressObserver: ZenviLiaProgressObserver by lazy {
        // onStart runs inside the lazy initializer, so the first read of this property starts the
        // observer. Later reads return the same started instance, and the observer is not started
        // again.
        ZenviLiaProgressObserver(screenScope.createScope(), AppComponent.getInstance().webSockets, zenviLiaController, zenviLiaAvailability)
            .also { it.onStart() }
    }

    // region Marathon
    /** The player's marathon event and stage progress from the backend, kept in their store. */
    internal val marathonRepository: MarathonRepository2 by lazy {
        // One repository, shared by the marathon use case, the badge counter and the lootbox view
        // models.
        MarathonRepository2(DefaultMarathonApiService(tradingApiServices()), MarathonStorage(application(), Gson()), MarathonPrefs())
    }

    /** The marathon's use case, which the start's registration, the tab's availability and the screens share. */
    val marathonUseCase: MarathonViewModel by lazy {
        // Takes both the user status use case and the status use case from AccountGraph, along
        // with the repository and server time.
        MarathonViewModel(AccountGraph.get().userStatusUseCase, AccountGraph.get().statusUseCase, marathonRepository, serverTimeProvider())
    }

    /** Whether the marathon is offered: the remote switch, a paying or non-organic user, payments allowed and an event. */
    val marathonEntryUseCase: MarathonEntryUseCase by lazy {
        // Combines the remote switch, the shared conversion filter, a new payments check and the
        // marathon use case.
        MarathonEntryUseCase(
            MarathonAvailabilityConfig(AppComponent.getInstance().remoteConfig), conversionFilter,
            PaymentAvailability(DefaultFeatureToggle(), ContentGraph.get().paymentsRestrictionConfig, ContentGraph.get().reviewerMode),
            marathonUseCase,
        )
    }

    /** The marathon tab's badge: one while the offered event is not the one last seen (the marathon screen marks it seen). */
    val marathonBadgeCounter: MarathonAvailabilityCheck by lazy { MarathonAvailabilityCheck(marathonRepository, marathonEntryUseCase) }

    /** Registers the player in the running marathon as the app comes to the foreground, while the remote config enables it. */
    internal val marathonPreloadController: MarathonPreloadController by lazy {
        // The preloader gets its own MarathonAvailabilityConfig over the remote config, separate
        // from the entry use case's config.
        MarathonPreloadController(
            screenScope.createScope(),
            MarathonPreLoader(conversionFilter, MarathonAvailabilityConfig(AppComponent.getInstance().remoteConfig), marathonUseCase),
        )
    }
    /** The marathon screen's view model: the event, its stages and prizes from the use case. */
    private val marathonViewModels: Map<kotlin.reflect.KClass<out androidx.lifecycle.ViewModel>, () -> androidx.lifecycle.ViewModel> by lazy {
        // Evaluated once, on the config's first build. The context and remote config are captured
        // by the two lambdas.
        val context = application()
        val remoteConfig = AppComponent.getInstance().remoteConfig
        // The static URL builder and the paths provider are shared by the prize formatter and the
        // items builder.
        val urls = MobileStaticUrlBuilder(remoteConfig)
        val paths = MarathonPathsProvider()
        val names = MarathonNameMapper(context)
        // One prize formatter, shared by the state mapper, the timeline mapper and the leaderboard
        // mapper.
        val prizes = PrizeFormatter(context, MarketCoinFormatter(), urls, paths)
        mapOf(
            MarathonViewModel2::class to {
                // The state and timeline mappers each read server time apart from the view model,
                // and the name mapper goes to three of them.
                MarathonViewModel2(
                    MarathonStateMapper(
                        serverTimeProvider(), TimerFormatter(context),
                        MarathonCardMapper(serverTimeProvider(), MarathonImageUrlBuilder(urls), names),
                        MarathonTimelineMapper(serverTimeProvider(), DateFormatterImpl(context), names, prizes),
                        prizes, MarathonItemsBuilder(urls, paths), MarathonScoreFormatter(), names,
                    ),
                    serverTimeProvider(), marathonUseCase,
                    MarathonWebLauncher(remoteConfig, remoteConfig, AppComponent.getInstance().chromeCustomTabController),
                    AppComponent.getInstance().webSockets, AppComponent.getInstance().navigationRouter,
                )
            },
            MarathonLeaderboardViewModel::class to {
                // Built through the view model's own Factory.newInstance, with a new socket
                // observer and SystemClock2 for each instance.
                MarathonLeaderboardViewModel.Factory.newInstance(
                    MarathonLeaderboardMapper(DateFormatterImpl(context), prizes, MarathonScoreFormatter()),
                    serverTimeProvider(), SystemClock2(), marathonUseCase, MarathonSocketObserver(AppComponent.getInstance().webSockets),
                )
            },
        )
    }

    fun inject(fragment: MarathonFragment) {
        fragment.viewModelFactoryProvider = viewModelConfig
    }

    internal fun inject(fragment: MarathonLeaderboardFragment) {
        fragment.viewModelFactoryProvider = viewModelConfig
    }

    fun inject(fragment: MarathonLootboxesFragment) {
        fragment.viewModelFactoryProvider = viewModelConfig
    }

    fun inject(fragment: MarathonLootboxPrizeFragment) {
        fragment.viewModelFactoryProvider = viewModelConfig
    }

    /** The bonus cancel sheet, opened over the trading screen for the user's active bonus. */
    fun inject(fragment: TorriLinFragment) {
        // Its view model comes from the TorriLinViewModel.Factory entry. The snackbar provider
        // there reads PlatformGraph only when the factory asks for it.
        fragment.viewModelFactoryProvider = viewModelConfig
    }

    /** The messages of the events' sheets (a cancelled bonus): the app's snackbars, which the trading screen shows. */
    val snackbarPresenter: SnackbarPresenter get() = PlatformGraph.get().snackbarPresenter

    // One analytics instance, shared by the lootboxes and lootbox prize view models.
    val marathonAnalytics: MarathonAnalytics by lazy { MarathonAnalytics(eventSender()) }
    // endregion

    /** The hall of fame of the current period, fetched from the backend, and the period whose modal was shown. */
    val hallOfFameRepository: HallOfFameRepository by lazy {
        // Uses AppComponent's API services directly, not this graph's supplier.
        HallOfFameRepository(AppComponent.getInstance().tradingApiServices, HallOfFameStorage())
    }

    /** The top traders and their hall of fame are offered where payments are allowed. */
    val topTradersAvailability: TopTradersAvailability by lazy {
        // Gated by payments alone, through a payments check with a new feature toggle.
        TopTradersAvailability(PaymentAvailability(DefaultFeatureToggle(), ContentGraph.get().paymentsRestrictionConfig, ContentGraph.get().reviewerMode))
    }

    /** Fetches the hall of fame as the app comes to the foreground, while the top traders are offered. */
    val hallOfFamePreloader: HallOfFamePreloaderImpl by lazy {
        // Runs the preloader on a created scope, gated by the top traders availability.
        HallOfFamePreloaderImpl(screenScope.createScope(), HallOfFamePreloader(hallOfFameRepository), topTradersAvailability)
    }

    /** Whether the hall of fame's "you are in the top" modal is due: once a period, while the top traders are offered. */
    val hallOfFameModalFlow: HallOfFameModalFlow by lazy {
        // Shares the repository and availability with the preloader and with each modal
        // controller.
        HallOfFameModalFlow(hallOfFameRepository, topTradersAvailability)
    }

    // Also reads the status store from AppComponent.
    val hallOfFameAnalytics: HallOfFameAnalytics by lazy { HallOfFameAnalytics(eventSender(), AppComponent.getInstance().statusStore) }

    /** Opens the "you are in the top" sheet on the sheet host once a period, when the user is among the fetched top traders; the trade room's view model runs one while the room is shown. */
    fun hallOfFameModalController(): HallOfFameModalController = HallOfFameModalController(
        screenScope.createScope(), sheetController, hallOfFameModalFlow, hallOfFameRepository, AccountGraph.get().statusUseCase,
    )

    // The notifier combines the analytics and the repository; a new presenter per call.
    fun hallOfFameReachedPresenter(): HallOfFameReachedPresenter =
        HallOfFameReachedPresenter(sheetController, tabNavigationController(), HallOfFameNotifier(hallOfFameAnalytics, hallOfFameRepository))

    // The sync use case gets its own TopTradersRepository while sharing the hall of fame
    // repository and availability. The orientation controller comes from PredictionsProviders.
    fun hallOfFamePresenter(): HallOfFamePresenter = HallOfFamePresenter(
        screenScope,
        HallOfFameInteractor(
            HallOfFameUiMapper(application(), DateFormatterImpl(application()), TraderDisplayFormatter(application())),
            hallOfFameRepository, AccountGraph.get().statusUseCase, hallOfFameAnalytics,
            TopTradersSyncUseCase(TopTradersRepository(AppComponent.getInstance().tradingApiServices), hallOfFameRepository, topTradersAvailability),
        ),
        sheetController,
        PredictionsProviders.get().screenOrientationController,
    )

    /** The traders' way view models, in the events' view model config. */
    private val zenviLiaViewModels: Map<kotlin.reflect.KClass<out androidx.lifecycle.ViewModel>, () -> androidx.lifecycle.ViewModel>
        get() = mapOf(
            ZenviLiaInfoViewModel::class to { ZenviLiaInfoViewModel(ZenviLiaInfoMapper(DateFormatterImpl(application())), zenviLiaController) },
            ZenviLiaViewModel::class to { ZenviLiaViewModel(TurnoverUiStateMapper(formatter, currencyManager()), zenviLiaController) },
            ZenviLiaLandingViewModel::class to {
                val app = AppComponent.getInstance()
                // The level mapper wraps a new PrizeCalculator. The auth config takes the remote
                // config twice and the custom tab controller.
                ZenviLiaLandingViewModel(
                    ZenviLiaStateMapper(TimerFormatter(application()), currencyManager(), ZenviLiaLevelMapper(PrizeCalculator())),
                    serverTimeProvider(), zenviLiaUseCase, tabNavigationController(), sheetController,
                    AuthConfigUseCase(app.remoteConfig, app.remoteConfig, app.chromeCustomTabController), ZenviLiaAnalytics(eventSender()),
                )
            },
        )

    fun inject(fragment: ZenviLiaInfoFragment) {
        fragment.viewModelFactoryProvider = viewModelConfig
    }

    fun inject(fragment: ZenviLiaTurnoverFragment) {
        fragment.viewModelFactoryProvider = viewModelConfig
    }

    fun inject(fragment: ZenviLiaFragment) {
        fragment.viewModelFactoryProvider = viewModelConfig
    }
    // endregion

    // region Cashback
    /** The user's cashbacks and the statuses' cashback percents as last loaded from the backend (the percents kept for a day). */
    val cashbackRepository: AppAnalytics by lazy {
        // Combines an API-backed repository, a local one on the context with Gson, and an expiry
        // validator. TimeUnit.DAYS.toMillis(1) gives 24 × 60 × 60 × 1000 = 86,400,000 ms.
        AppAnalytics(
            CashbackRepository3(tradingApiServices()), CashbackRepository(application(), Gson()),
            LocalesCachePolicy.ExpirationValidator(TimeUnit.DAYS.toMillis(1)),
        )
    }

    // One manager, shared by the card, the badge, the preloader and the cashback view model.
    val cashbackManager: CashbackManager by lazy { CashbackManager(serverTimeProvider(), cashbackRepository) }

    /** Whether the daily cashback is offered: the remote switch, payments allowed, statuses offered and a paying user. */
    val cashbackAvailability: CashbackAvailability by lazy {
        val app = AppComponent.getInstance()
        val reviewerMode = ContentGraph.get().reviewerMode
        // One reviewer mode and one payments check, reused by the cashback availability and its
        // status availability.
        val payments = PaymentAvailability(DefaultFeatureToggle(), ContentGraph.get().paymentsRestrictionConfig, reviewerMode)
        // The status availability also takes TradingGraph's selection manager, the shared
        // conversion filter and a feature gate over the remote config.
        CashbackAvailability(
            DailyCashbackConfig(app.remoteConfig), payments,
            StatusAvailabilityUseCase(
                TradingGraph.get(application()).assetSelectionManager, conversionFilter, payments, reviewerMode,
                FeatureGate(DefaultFeatureToggle(), app.remoteConfig),
            ),
            app.statusStore,
        )
    }

    /** Loads the statuses' cashback percents as the app comes to the foreground. */
    val cashbackPreloader: CashbackPreloader by lazy {
        // The loader is a lambda that calls cashbackManager.syncCashbacks(), and the preloader
        // runs it on a created scope.
        CashbackPreloader(screenScope.createScope(), CashbackPercentagesLoader { cashbackManager.syncCashbacks() })
    }

    // One notice, shared by the badge count and the cashback view model.
    val cashbackNotice: CashbackNotice by lazy { CashbackNotice(CashbackPreferences()) }

    /** The cashback's badge: 1 while the cashback is offered and unseen or today's cashback waits. */
    val cashbackBadgeCount: CashbackBadgeCount by lazy { CashbackBadgeCount(cashbackNotice, cashbackAvailability, cashbackManager) }

    /** The dashboard's cashback card. */
    internal fun cashbackCardViewModel(): CashbackCardViewModel = CashbackCardViewModel(
        CashbackCardMapper(TimerFormatter(application()), formatter), serverTimeProvider(), cashbackManager, cashbackAvailability,
        cashbackBadgeCount, tabNavigationController(), DailyCashbackEventLogger(eventSender()),
    )

    // Built with the graph rather than lazily. Only create touches the context and the other
    // graphs, so nothing resolves until a cashback view model is requested.
    private val cashbackViewModelFactory = object : CyteTec.ViewModelFactory {
        override fun create(openedFrom: String): CyteTec {
            // Every create builds a new list builder with its own mappers. The manager, notice and
            // availability are the graph's shared ones.
            val context = application()
            return CyteTec(
                openedFrom,
                CashbackListBuilder(
                    TimerFormatter(context), formatter, ActualCashbackItemMapper(), CashbackItemMapper(),
                    CashbackHistoryMapper(DateFormatterImpl(context), formatter),
                ),
                serverTimeProvider(), AccountGraph.get().userStatusUseCase, cashbackAvailability, cashbackManager, cashbackNotice,
                tabNavigationController(), MoneyGraph.get().cashierLauncher, DailyCashbackEventLogger(eventSender()),
            )
        }
    }

    fun inject(fragment: CashbackFragment) {
        fragment.viewModelFactoryProvider = viewModelConfig
    }

    fun inject(fragment: CyraZoInfoFragment) {
        fragment.viewModelFactoryProvider = viewModelConfig
    }

    fun inject(fragment: CyraZoFragment) {
        fragment.viewModelFactoryProvider = viewModelConfig
    }

    /** The user's accounts as the trading screen lists them, tournament accounts with them. */
    private fun tournamentAccounts(): TournamentAccountsViewModel {
        // New per call; cyraZoScreen and each asset banner view model get an accounts view model
        // of their own.
        val trading = TradingGraph.get(application())
        val accounts = AccountGraph.get()
        return TournamentAccountsViewModel(
            trading.assetSelectionManager, accounts.accountManager, accounts.tournamentListRepository, timelineStatusHelper,
            PaymentAvailability(DefaultFeatureToggle(), ContentGraph.get().paymentsRestrictionConfig, ContentGraph.get().reviewerMode),
            trading.tournamentAvailabilityChecker,
        )
    }

    /** Opens the increased-profit sheet once for the assets with a personal rate that the user was not shown yet. */
    val cyraZoScreen: CyraZoScreen by lazy {
        // Gets its own accounts view model and its own storage from CyraZoDependencies; the store
        // under fenbeRioUseCase creates another storage.
        CyraZoScreen(
            screenScope.createScope(), TradingGraph.get(application()).tradingAssetsStore, tournamentAccounts(), CyraZoDependencies.createStorage(application(), Gson()),
            AppComponent.getInstance().startGraph.toolAvailabilityChecker, sheetController,
        )
    }

    /**
     * The increased-profit popup's observer, one for the app's run: the popup of a user in the offer's first day
     * goes once to the trading screen's popups (their `CouponPopup` starts it).
     */
    val fenbeRioUseCase: FenbeRioUseCase by lazy {
        // Built on the app scope, while the graph's other observers take created screen scopes.
        val app = AppComponent.getInstance()
        val reviewerMode = ContentGraph.get().reviewerMode
        // profiles is AccountGraph's status use case, passed both to the interactor and to the
        // manager.
        val profiles = AccountGraph.get().statusUseCase
        // The manager also takes server time, the status store, reviewer mode, a payments check,
        // install conversions, traffic type and its config. The store takes a new API wrapper,
        // preferences and storage.
        FenbeRioUseCase(
            app.appScope,
            FenbeRioInteractor(
                profiles,
                CyraZoManager(
                    profiles, serverTimeProvider(), app.statusStore, reviewerMode,
                    PaymentAvailability(DefaultFeatureToggle(), ContentGraph.get().paymentsRestrictionConfig, reviewerMode),
                    app.installConversionStore, TrafficTypeConfig(app.featureFlags), CyraZoAvailabilityConfig(app.remoteConfig),
                ),
                CyraZoStore(CyraZoApi(tradingApiServices()), CyraZoDependencies.createPreferences(), CyraZoDependencies.createStorage(application(), Gson())),
                FenbeRioMapper(),
            ),
        )
    }

    /**
     * Runs [cyraZoScreen] while the app is in the foreground: the first commit shows it as the trading room
     * (`LanterelViewModel`, still out) comes to the front, as it starts the tournaments' finish observer.
     */
    val cyraZoSheetObserver: ActivityLifecycleObserver = object : ActivityLifecycleObserver {
        // Each onStart calls show and each onStop calls hide on the same lazily built screen, and
        // the first of these calls builds it.
        override fun onStart() = cyraZoScreen.show()

        override fun onStop() = cyraZoScreen.hide()
    }
    // endregion

    // region The wheel of fortune, as FendaDexModule provides it
    private val fendaDexRepository: FendaDexRepository by lazy {
        // One wheel repository, shared by the availability and the cookie provider.
        FendaDexModule.provideFendaDexStore(FendaDexModule.createApiService(tradingApiServices()))
    }

    /** Whether the dashboard offers the wheel: the remote switch, payments, a paying or campaign user, no reviewer, a wheel from the backend. */
    val fendaDexAvailability: FendaDexAvailabilityChecker by lazy {
        // Reviewer mode is read twice: once inside the payments check and once for the
        // availability itself.
        FendaDexModule.createAvailability(
            PaymentAvailability(DefaultFeatureToggle(), ContentGraph.get().paymentsRestrictionConfig, ContentGraph.get().reviewerMode),
            FendaDexModule.createFendaDexAvailabilityConfig(AppComponent.getInstance().remoteConfig), fendaDexRepository,
            conversionFilter, ContentGraph.get().reviewerMode,
        )
    }

    private val fendaDexCookieProvider: FendaDexCookieProvider by lazy {
        // Reads the API endpoints, the auth token store and the locale use cases from
        // AppComponent; the UID provider and DeviceInfo take the context.
        val app = AppComponent.getInstance()
        FendaDexModule.createFendaDexUseCase(
            app.apiEndpoints, app.authTokenStore, AppsFlyerUidProvider(application()),
            DailyTradingBoostUrlBuilder(DeviceInfo(application(), app.startGraph.localeUseCases)), fendaDexRepository,
        )
    }

    /** Loads the wheel as the app comes to the foreground, while the remote config enables it. */
    val fendaDexLoader: FendaDexLoaderScope by lazy {
        // Its preloader takes the cookie provider and a new availability config, and the loader
        // runs it on a created scope.
        FendaDexModule.createScopedPreLoader(
            screenScope.createScope(),
            FendaDexModule.createPreLoader(fendaDexCookieProvider, FendaDexModule.createFendaDexAvailabilityConfig(AppComponent.getInstance().remoteConfig)),
        )
    }

    fun inject(fragment: FendaDexFragment) {
        fragment.viewModelFactoryProvider = viewModelConfig
    }
    // endregion

    companion object {
        @Volatile
        private var instance: EventsGraph? = null

        /** The process-wide graph; the app's start must have installed it with [set]. */
        fun get(): EventsGraph =
            checkNotNull(instance) { "EventsGraph is not set: the app's start must call EventsGraph.set" }

        /** Installs the graph, as the app's start does when it builds its own dependencies. */
        fun set(graph: EventsGraph) {
            // A later set replaces the graph. Objects already handed out keep those built by the
            // old graph.
            instance = graph
        }
    }
}
