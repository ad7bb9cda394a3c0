package app.ui.di

import android.content.Context
import app.cookies.TradingApiServices
import app.datetime.TimerFormatter
import app.assets.AssetSelectionManager
import app.logo.ServerTimeProvider
import app.popup2.PopupCoordinator
import app.popup2.PopupManager
import app.popup2.PopupRepository
import app.popup2.PopupsActionHandler
import app.popups.BannerView
import app.popups.PaymentsPopupController
import app.popups.CashbackPopupPresenter
import app.cashback.popup.CashbackPopupUseCase
import app.events.di.EventsGraph
import cashback.CashbackUseCases
import app.payments.config.PaymentAvailability
import app.verification.notify.FirstDepositNotification
import features.DefaultFeatureToggle
import app.popups.TradingReminderScheduler
import app.popups.ZeroBalancePopup
import app.popups.DocVerificationPopup
import app.popups.EmailConfirmationPopup
import app.email.EmailConfirmationRequiredUseCase
import app.di3.SignInFactory
import app.verification.notify.DocVerificationItemFactory
import app.popups.SoftUpdateBannerPresenter
import app.account.di.AccountGraph
import app.balance.BalanceMonitor
import app.trading.di.TradingGraph
import popups.zerobalance.ZeroBalancePopups
import popups.zerobalance.ZeroBalanceUseCase
import app.datetime.DateFormatterImpl
import app.money.TradingSchedule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import app.content.di.ContentGraph
import app.money.di.MoneyGraph
import app.stories.scope.ScreenScope
import com.lorremex.trading.modules.trading.popups.PopupsContainerPresenter
import dispatchers.DispatchersProvider
import dorsalin.DorsalinNotificationsUseCase
import quadenex.AppComponent
import uniqueness.CallUniquenessController
import com.lorremex.trading.common.analitycs.AnalyticsEventSender
import com.lorremex.trading.common.analitycs.AppAnalytics
import com.lorremex.trading.common.analitycs.DailyCashbackEventLogger
import com.lorremex.trading.common.analitycs.IncreaseProfitEvents
import com.lorremex.trading.modules.clickstream.metric.ClickStreamMetricUseCase
import com.lorremex.trading.views.components.TryAgainPresenter
import popup.ui.BonusPopupViewHolder
import popup.ui.ProfitPopupViewHolder

/**
 * The UI kit's dependencies, one graph per application object: the popup holders of the trading
 * screen get their timer formatter and the app's server clock from here; TryAgainView gets its
 * presenter, which reports to the click-stream collector (`v1/event`) through the app's REST
 * clients; the popups of the trading screen go through one stack, kept to the types that the
 * current asset's trading tool allows. The app's start installs it with its own objects.
 */
class UiGraph(
    context: Context,
    val serverTimeProvider: ServerTimeProvider,
    private val tradingApiServices: () -> TradingApiServices,
    private val appAnalytics: () -> AppAnalytics,
    private val eventSender: () -> AnalyticsEventSender,
    private val assetSelectionManager: () -> AssetSelectionManager,
) {
    private val application: Context = context.applicationContext

    val timerFormatter: TimerFormatter by lazy { TimerFormatter(application) }

    val clickStreamMetricUseCase: ClickStreamMetricUseCase by lazy {
        ClickStreamMetricUseCase({ tradingApiServices().getClickStreamApiService() })
    }

    val popupRepository: PopupRepository by lazy { PopupRepository() }

    val popupCoordinator: PopupCoordinator by lazy { PopupCoordinator(assetSelectionManager(), popupRepository) }

    private val cashbackAnalytics: DailyCashbackEventLogger by lazy { DailyCashbackEventLogger(eventSender()) }

    private val cyraZoAnalytics: IncreaseProfitEvents by lazy { IncreaseProfitEvents(eventSender()) }

    val popupManager: PopupManager by lazy {
        PopupManager(appAnalytics(), popupRepository, popupCoordinator, cashbackAnalytics, cyraZoAnalytics)
    }

    /** A tap on a popup opens its screen (full screen, a tab's or the cashier); a swipe tracks and removes it. */
    val popupsActionHandler: PopupsActionHandler by lazy {
        PopupsActionHandler(
            AppComponent.getInstance().navigationRouter, popupManager, MoneyGraph.get().cashierLauncher, appAnalytics(),
            ContentGraph.get().tabNavigationController, DorsalinNotificationsUseCase(appAnalytics()),
            cashbackAnalytics, cyraZoAnalytics,
        )
    }

    private val callUniquenessController: CallUniquenessController by lazy { CallUniquenessController() }

    /**
     * The popup sources that push to the stack while a container is on screen, new for each
     * presenter (a source's hide ends its scope for good; the discontinuance reminder and the trading
     * graph's one CouponPopup aside): the trading discontinuance reminder, the make-deposit popup, the soft update banner, the first deposit's popup, the cashback popup, the
     * coupons', increased-profit, finished deals' and payments' popups, the e-mail confirmation popup and the document-verification popup.
     */
    private fun popupsControllers(): Set<BannerView> = zeroBalancePopups.run { setOf(
        TradingReminderScheduler(
            CoroutineScope(SupervisorJob() + Dispatchers.Main), assetSelectionManager(), popupManager,
            DateFormatterImpl(application), TradingSchedule(serverTimeProvider),
        ),
        ZeroBalancePopup(CoroutineScope(SupervisorJob() + Dispatchers.Main), popupManager, zeroBalanceUseCase),
        TradingGraph.get(application).let { SoftUpdateBannerPresenter(it.logoPair, it.softUpdateUseCase, appAnalytics(), popupManager) },
        PaymentsPopupController(
            popupManager, AccountGraph.get().statusUseCase, FirstDepositNotification(application),
            ContentGraph.get().let { PaymentAvailability(DefaultFeatureToggle(), it.paymentsRestrictionConfig, it.reviewerMode) },
        ),
        CashbackPopupPresenter(CoroutineScope(SupervisorJob() + Dispatchers.Main), popupManager, cashbackPopupUseCase),
        TradingGraph.get(application).couponPopup,
        EmailConfirmationPopup(
            CoroutineScope(SupervisorJob() + Dispatchers.Main), popupManager, SignInFactory.create(),
            EmailConfirmationRequiredUseCase(AccountGraph.get().statusUseCase),
            ContentGraph.get().let { PaymentAvailability(DefaultFeatureToggle(), it.paymentsRestrictionConfig, it.reviewerMode) },
        ),
        AccountGraph.get().let {
            DocVerificationPopup(
                CoroutineScope(SupervisorJob() + Dispatchers.Main), popupManager, SignInFactory.create(),
                it.userVerificationStatusManager, it.verificationDocuments, DocVerificationItemFactory(application),
            )
        },
    ) }

    /** The cashback popup's offer, once while the app runs. */
    private val cashbackPopupUseCase: CashbackPopupUseCase by lazy {
        EventsGraph.get().run { CashbackPopupUseCase(cashbackAvailability, cashbackManager, cashbackRepository, CashbackUseCases(application)) }
    }

    /** Whether a real account has run out: its finished binary deals, balance and open deals. */
    private val zeroBalanceUseCase: ZeroBalanceUseCase by lazy {
        val trading = TradingGraph.get(application)
        ZeroBalanceUseCase(
            CoroutineScope(SupervisorJob() + Dispatchers.Main), trading.dealsManager, AppComponent.getInstance().currencyManager,
            BalanceMonitor(AccountGraph.get().accountManager), trading.pelsaTiaRepository, trading.riskFreeTradesUseCase,
        )
    }

    /** Watches the finished deals from the first popups container on, as the trading screen's assets start with it. */
    private val zeroBalancePopups: ZeroBalancePopups by lazy { ZeroBalancePopups(zeroBalanceUseCase).also { it.onStart() } }

    /** The presenter of a popups container (PopupsView): one for each container on screen. */
    fun providePopupsPresenter(): PopupsContainerPresenter = PopupsContainerPresenter(
        ScreenScope(DispatchersProvider()), popupManager, popupCoordinator, popupsActionHandler, popupsControllers(),
        callUniquenessController,
    )

    fun tryAgainPresenter(): TryAgainPresenter = TryAgainPresenter(clickStreamMetricUseCase)

    internal fun inject(holder: BonusPopupViewHolder) {
        holder.timerFormatter = timerFormatter
        holder.serverTimeProvider = serverTimeProvider
    }

    fun register(holder: ProfitPopupViewHolder) {
        holder.timerFormatter = timerFormatter
        holder.serverTimeProvider = serverTimeProvider
    }

    companion object {
        @Volatile
        private var instance: UiGraph? = null

        /** The graph of the running application; the app's start must have installed it with [set]. */
        fun get(context: Context): UiGraph =
            checkNotNull(current(context)) { "UiGraph is not set for this application: the app's start must call UiGraph.set" }

        private fun current(context: Context) =
            instance?.takeIf { it.application === context.applicationContext }

        /** Installs the graph of the application that [graph] was made for. */
        fun set(graph: UiGraph) {
            instance = graph
        }
    }
}
