/*
 * Builds the app's bonus, coupon, deposit-banner, cashback and FenbeRio objects, each through a
 * factory that calls one constructor with its parameters in the same order, where bIkbfHAouqI2 is
 * the CoroutineScope import alias. No state is kept, so the caller must build dependencies first
 * and pass the same instances on. For example, one CouponSubscriptions and one CouponsLoader feed
 * both coupon repositories. Those repositories, with ExploredCouponsRepository, then feed
 * CouponCounter, CouponsCollector, CouponsDetailsUseCase, CouponsWatcher and CouponsUseCase.
 * Bonuses run BonusRepository to ActiveBonusController to ActiveBonusListBuilder. Deposit banners
 * run DepositBannerMapper to DepositBannerProvider to DepositBannerViewModel.
 */
package di

import android.content.Context
import kotlinx.coroutines.CoroutineScope as bIkbfHAouqI2
import app.cookies.TradingApiServices
import jalnoLor.ActiveBonusController
import jalnoLor.ActiveBonusListBuilder
import bonuses.ActiveBonusMapper
import jalnoLor.ActiveRiskFreeTradesRepository
import jalnoLor.BonusRepository
import app.cashback.CashbackAvailability
import app.cashback.CashbackManager
import app.cashback.CashbackRepository2
import cashbackpopup.CashbackPopupMapper
import app.cashback.popup.CashbackPopupUseCase
import app.cashier.CashierLauncher
import com.lorremex.trading.common.analitycs.AppAnalytics
import com.lorremex.trading.modules.cyraZo.CyraZoManager
import com.lorremex.trading.modules.cyraZo.CyraZoStore
import app.coupons2.BonusCouponMapper
import app.coupons2.CouponCounter
import app.coupons2.CouponSubscriptions
import app.coupons2.CouponViewMapper
import app.coupons2.CouponsCollector
import app.coupons2.CouponsLoader
import app.coupons2.CouponsUseCase
import app.coupons2.CouponsWatcher
import app.coupons2.ExploredCouponsPrefs
import app.coupons2.ExploredCouponsRepository
import app.coupons2.TradingCouponsRepository
import app.coupons2.WelmeRixCoupons
import couponsdetails.CouponsDetailsUseCase
import app.coupons.CouponCollector
import currency.CurrencyRepository
import app.datetime.DateFormatter
import depositbanner.DepositBannerMapper
import ixvaVia.DepositBannerProvider
import ixvaVia.DepositBannerViewModel
import money.MoneyFormatter
import app.payments.config.PaymentAvailability
import payments.PaymentsAvailabilityUseCase
import app.common.CommonPreferences
import app.profile2.ProfileRepository2
import fenberio.FenbeRioInteractor
import profitpopup.FenbeRioMapper
import fenberio.FenbeRioUseCase
import remoteconfig.RemoteConfig
import servertime.ServerTimeProvider
import tournaments.PresentRepository
import app.domain.trading.ToolAvailabilityChecker
import websocket.WebSocketClient

/**
 * As a Kotlin object this is one shared holder, but no function caches what it returns: every call
 * runs a constructor, so two calls give two separate instances, and sharing depends on the caller
 * reusing one result.
 */
object Composer {

    /**
     * Takes the BonusRepository from createBonusesLoader, so that one is built first. The
     * controller returned here is later passed to createActiveBonusUseCase, createCouponsWatcher
     * and createCouponsInteractor.
     */
    fun createActiveBonusController(
        scope: bIkbfHAouqI2,
        webSocketClient: WebSocketClient,
        bonusesLoader: BonusRepository
    ): ActiveBonusController = ActiveBonusController(
        scope,
        webSocketClient,
        bonusesLoader
    )

    /**
     * Needs only TradingApiServices, so it can be among the first things built in the bonus chain.
     */
    fun createBonusesLoader(
        apiServiceProvider: TradingApiServices
    ): BonusRepository = BonusRepository(
        apiServiceProvider
    )

    /**
     * Expects the CouponSubscriptions from createCouponsSocketObserver and the CouponsLoader from
     * createCouponsLoader. The repository returned goes on to the counter, status, details,
     * watcher and interactor factories.
     */
    fun createTradingCouponsRepository(
        scope: bIkbfHAouqI2,
        couponsSocketObserver: CouponSubscriptions,
        couponsLoader: CouponsLoader
    ): TradingCouponsRepository = TradingCouponsRepository(
        scope,
        couponsSocketObserver,
        couponsLoader
    )

    /**
     * Returns CouponCollector from app.coupons, a different type from the CouponsCollector made by
     * createCouponsStatusUseCase. Its CouponCounter argument comes from
     * createUnexploredCouponsUseCase, which has to run before this.
     */
    fun createCouponsFlowUseCase(
        scope: bIkbfHAouqI2,
        couponsSocketObserver: CouponSubscriptions,
        unexploredCouponsUseCase: CouponCounter,
        tradingToolsAvailabilityConfig: ToolAvailabilityChecker,
        paymentsAvailabilityUseCase: PaymentsAvailabilityUseCase
    ): CouponCollector = CouponCollector(
        scope,
        couponsSocketObserver,
        unexploredCouponsUseCase,
        tradingToolsAvailabilityConfig,
        paymentsAvailabilityUseCase
    )

    /**
     * Wraps the DepositBannerProvider from createDepositBannerUseCase together with
     * CommonPreferences. The DepositBannerViewModel returned is the last argument of
     * createCouponsStatusUseCase.
     */
    fun createUnseenDepositBannerUseCase(
        depositBannerUseCase: DepositBannerProvider,
        commonPrefs: CommonPreferences
    ): DepositBannerViewModel = DepositBannerViewModel(
        depositBannerUseCase,
        commonPrefs
    )

    /**
     * Last step of the FenbeRio chain: it takes the FenbeRioInteractor built from the mapper and
     * also needs a coroutine scope.
     */
    fun createFenbeRioUseCase(
        scope: bIkbfHAouqI2,
        fenbeRioUseCase: FenbeRioInteractor
    ): FenbeRioUseCase = FenbeRioUseCase(
        scope,
        fenbeRioUseCase
    )

    /**
     * Every call wraps the given WebSocketClient in a new CouponSubscriptions. Build it once and
     * pass that one to both coupon repositories and to createCouponsFlowUseCase so they observe
     * through a single object.
     */
    fun createCouponsSocketObserver(
        webSocketClient: WebSocketClient
    ): CouponSubscriptions = CouponSubscriptions(
        webSocketClient
    )

    /**
     * The DepositBannerMapper comes from createDepositBannerMapper, which therefore runs first;
     * the other three inputs are outside this object.
     */
    fun createDepositBannerUseCase(
        depositBannerMapper: DepositBannerMapper,
        profileRepository: ProfileRepository2,
        remoteConfigLoader: RemoteConfig,
        currencyRepository: CurrencyRepository
    ): DepositBannerProvider = DepositBannerProvider(
        depositBannerMapper,
        profileRepository,
        remoteConfigLoader,
        currencyRepository
    )

    /**
     * Needs both coupon repositories and the ExploredCouponsRepository already built. Its scope
     * should be the same kind of scope passed to the repositories.
     */
    fun createUnexploredCouponsUseCase(
        scope: bIkbfHAouqI2,
        tradingCouponsRepository: TradingCouponsRepository,
        cashierCouponsRepository: WelmeRixCoupons,
        exploredCouponsRepository: ExploredCouponsRepository
    ): CouponCounter = CouponCounter(
        scope,
        tradingCouponsRepository,
        cashierCouponsRepository,
        exploredCouponsRepository
    )

    /**
     * Returns the CouponViewMapper that createCouponsDetailsUseCase takes first. It needs a
     * Context plus date and money formatters.
     */
    fun createDetailsCouponsMapper(
        context: Context,
        dateFormatter: DateFormatter,
        moneyFormatter: MoneyFormatter
    ): CouponViewMapper = CouponViewMapper(
        context,
        dateFormatter,
        moneyFormatter
    )

    /**
     * Only a Context is needed; the mapper returned is the fourth argument of
     * createCashbackPopupUseCase.
     */
    fun createCashbackPopupMapper(
        context: Context
    ): CashbackPopupMapper = CashbackPopupMapper(
        context
    )

    /**
     * The repository built here from ExploredCouponsPrefs is shared by CouponCounter,
     * CouponsCollector and CouponsWatcher.
     */
    fun createExploredCouponsRepository(
        exploredCouponsPrefs: ExploredCouponsPrefs
    ): ExploredCouponsRepository = ExploredCouponsRepository(
        exploredCouponsPrefs
    )

    /**
     * Its result is the first argument of createDepositBannerUseCase, so this starts the
     * deposit-banner chain.
     */
    fun createDepositBannerMapper(
        context: Context,
        moneyFormatter: MoneyFormatter
    ): DepositBannerMapper = DepositBannerMapper(
        context,
        moneyFormatter
    )

    /**
     * Unlike CouponCounter, it takes no scope. It needs the deposit-banner view model, so the
     * whole deposit-banner chain must be built before it.
     */
    fun createCouponsStatusUseCase(
        tradingCouponsRepository: TradingCouponsRepository,
        cashierCouponsRepository: WelmeRixCoupons,
        exploredCouponsRepository: ExploredCouponsRepository,
        unseenDepositBannerUseCase: DepositBannerViewModel
    ): CouponsCollector = CouponsCollector(
        tradingCouponsRepository,
        cashierCouponsRepository,
        exploredCouponsRepository,
        unseenDepositBannerUseCase
    )

    /**
     * Same three arguments in the same order as createTradingCouponsRepository, but it returns
     * WelmeRixCoupons. Passing both the same subscriptions and loader keeps one socket observer
     * and one loader behind both repositories.
     */
    fun createCashierCouponsRepository(
        scope: bIkbfHAouqI2,
        couponsSocketObserver: CouponSubscriptions,
        couponsLoader: CouponsLoader
    ): WelmeRixCoupons = WelmeRixCoupons(
        scope,
        couponsSocketObserver,
        couponsLoader
    )

    /**
     * Combines the controller from createActiveBonusController with risk-free trades and a mapper
     * supplied by the caller, ending the bonus chain.
     */
    fun createActiveBonusUseCase(
        activeRiskFreeTradesRepository: ActiveRiskFreeTradesRepository,
        activeBonusRepository: ActiveBonusController,
        activeBonusMapper: ActiveBonusMapper
    ): ActiveBonusListBuilder = ActiveBonusListBuilder(
        activeRiskFreeTradesRepository,
        activeBonusRepository,
        activeBonusMapper
    )

    /**
     * Needs ActiveBonusController, TradingCouponsRepository, WelmeRixCoupons and
     * ExploredCouponsRepository built beforehand. Passing fresh ones here, instead of the
     * instances handed to CouponsUseCase and CouponCounter, would give the watcher its own copies
     * apart from the other coupon consumers.
     */
    fun createCouponsWatcher(
        scope: bIkbfHAouqI2,
        serverTimeProvider: ServerTimeProvider,
        activeBonusRepository: ActiveBonusController,
        activeRiskFreeTradesRepository: ActiveRiskFreeTradesRepository,
        tradingCouponsRepository: TradingCouponsRepository,
        cashierCouponsRepository: WelmeRixCoupons,
        exploredCouponsRepository: ExploredCouponsRepository,
        paymentsAvailabilityConfig: PaymentAvailability
    ): CouponsWatcher = CouponsWatcher(
        scope,
        serverTimeProvider,
        activeBonusRepository,
        activeRiskFreeTradesRepository,
        tradingCouponsRepository,
        cashierCouponsRepository,
        exploredCouponsRepository,
        paymentsAvailabilityConfig
    )

    /**
     * Has no inputs; each call returns a new FenbeRioMapper for createFenbeRioInteractor.
     */
    fun createFenbeRioMapper(): FenbeRioMapper =
        FenbeRioMapper()

    /**
     * Needs the mapper from createFenbeRioMapper. Its result is the input to
     * createFenbeRioUseCase, so this runs between the two.
     */
    fun createFenbeRioInteractor(
        profileRepository: ProfileRepository2,
        cyraZoPromoAvailabilityUseCase: CyraZoManager,
        cyraZoRepository: CyraZoStore,
        fenbeRioMapper: FenbeRioMapper
    ): FenbeRioInteractor = FenbeRioInteractor(
        profileRepository,
        cyraZoPromoAvailabilityUseCase,
        cyraZoRepository,
        fenbeRioMapper
    )

    /**
     * The BonusCouponMapper returned is passed into createCouponsInteractor together with the
     * watcher.
     */
    fun createCouponsMapper(
        context: Context,
        serverTimeProvider: ServerTimeProvider,
        moneyFormatter: MoneyFormatter
    ): BonusCouponMapper = BonusCouponMapper(
        context,
        serverTimeProvider,
        moneyFormatter
    )

    /**
     * One loader from here is meant for both coupon repositories, which read coupons through
     * TradingApiServices.
     */
    fun createCouponsLoader(
        apiServiceProvider: TradingApiServices
    ): CouponsLoader =
        CouponsLoader(apiServiceProvider)

    /**
     * The cashier repository comes before the trading one here, which is the reverse of
     * createCouponsStatusUseCase. The two types differ, so swapped arguments fail to compile
     * instead of mixing them up.
     */
    fun createCouponsDetailsUseCase(
        detailsCouponsMapper: CouponViewMapper,
        cashierCouponsRepository: WelmeRixCoupons,
        tradingCouponsRepository: TradingCouponsRepository,
        tournamentPresentRepository: PresentRepository
    ): CouponsDetailsUseCase = CouponsDetailsUseCase(
        detailsCouponsMapper,
        cashierCouponsRepository,
        tradingCouponsRepository,
        tournamentPresentRepository
    )

    /**
     * Build this last among the coupon factories, since it takes the results of
     * createCouponsWatcher and createCouponsMapper. Pass the same TradingCouponsRepository,
     * WelmeRixCoupons and ActiveBonusController that the watcher received, so both hold one
     * instance of each.
     */
    fun createCouponsInteractor(
        scope: bIkbfHAouqI2,
        serverTimeProvider: ServerTimeProvider,
        appAnalytics: AppAnalytics,
        couponsMapper: BonusCouponMapper,
        couponsWatcher: CouponsWatcher,
        tradingCouponsRepository: TradingCouponsRepository,
        cashierCouponsRepository: WelmeRixCoupons,
        activeBonusRepository: ActiveBonusController,
        activeRiskFreeTradesRepository: ActiveRiskFreeTradesRepository,
        cashierLauncher: CashierLauncher
    ): CouponsUseCase = CouponsUseCase(
        scope,
        serverTimeProvider,
        appAnalytics,
        couponsMapper,
        couponsWatcher,
        tradingCouponsRepository,
        cashierCouponsRepository,
        activeBonusRepository,
        activeRiskFreeTradesRepository,
        cashierLauncher
    )

    /**
     * Takes three cashback objects built outside this object and the mapper from
     * createCashbackPopupMapper.
     */
    fun createCashbackPopupUseCase(
        cashbackAvailabilityUseCase: CashbackAvailability,
        cashbackUseCase: CashbackManager,
        cashbackRepository: CashbackRepository2,
        cashbackPopupMapper: CashbackPopupMapper
    ): CashbackPopupUseCase = CashbackPopupUseCase(
        cashbackAvailabilityUseCase,
        cashbackUseCase,
        cashbackRepository,
        cashbackPopupMapper
    )
}
