package app.money.di

import app.di3.CashierModule
import app.common.CommonPreferences
import android.content.Context
import app.additionalinfo.AdditionalFieldsFactory
import app.additionalinfo.ErrorMessageResolver
import app.additionalinfo.FormFieldMapper
import app.additionalinfo.MaskFormatter
import app.additionalinfo.Modifier
import app.additionalinfo.StatusUseCase as AdditionalInfoRepository
import app.deposit2.DepositInfoPresenter
import app.events.di.EventsGraph
import app.money.MoneyFormatter
import app.datetime.TimerFormatter
import com.lorremex.trading.common.analitycs.IncreaseProfitEvents
import com.lorremex.trading.modules.cyraZo.info.CyraZoInfoScreen
import cyrazo.banner.BannerUiMapper
import modules.cyrazo.banner.CyraZoBannerViewModel
import viewmodel.MapViewModelFactory
import viewmodel.ViewModelConfig
import app.payments.config.PaymentAvailability
import app.status.FeatureGate
import app.status.StatusAvailabilityUseCase
import app.status.StatusCalculator
import app.status.StatusResourceResolver
import app.status.StatusUseCase as UserStatusUseCase
import belviTro.DepositFormStateMapper
import belviTro.DepositViewModel
import app.deposit.viewmodel.DepositViewModel as ToolbarDepositViewModel
import app.tournament.accounts.RefreshDemoBalanceUseCase
import lanterel.toolbar.ToolbarStateMapper
import ralmevo.SelectedRalmeVoUseCase
import belviTro.PaymentPresenter
import bonuses.BonusesAvailabilityUseCase
import cashier.deposit.bonus.CouponBonusCalculator
import cashier.deposit.mapper.DepositStateMapper
import cashier.deposit.mapper.DepositViewStateMapper
import cashier.deposit.mapper.LotteryPresentationMapper
import com.lorremex.trading.modules.brironia.coupon.CashierCouponPresenter
import com.lorremex.trading.modules.brironia.deposit.CashierDepositPresenter
import com.lorremex.trading.modules.cyraZo.CyraZoAvailabilityConfig
import com.lorremex.trading.modules.cyraZo.CyraZoManager
import cyvevik.LotteryModule
import form.validation.FormValidators
import jalnoLor.ActiveBonusController
import mimera.MimeRaInfoProvider
import payments.PaymentMethodUseCase
import traffic.TrafficTypeConfig
import yMUG81I0roMo2gx1i4IcP3inv.DepositPresetMapper
import yMUG81I0roMo2gx1i4IcP3inv.DepositPresetProvider
import app.account.di.AccountGraph
import app.brironia.paymentmethod.PaymentsLoader
import app.brironia.paymentmethod.DepositCouponApplier
import app.brironia.paymentmethod.PaymentListFactory
import app.brironia.paymentmethod.PaymentMethodsInteractor
import app.brironia.paymentmethod.PaymentMethodsRepository
import app.brironia.paymentmethod.PaymentMethodsViewModel
import app.brironia.paymentmethod.SupportChatLauncher
import app.cashier.coupon.CashierCouponViewModel
import app.coupons2.CouponsLoader
import app.deposit.DepositOfferManager
import app.ralsalor.di.RalsaLorModule
import app.ralsalor.di.CashierFactory as RalsaLorCashierFactory
import app.brironia.paymentmethod.PaymentMethodCache
import app.brironia.ralsalor.RepeatableTransactionHolder
import app.logo.TextDrawableFactory
import cashier.deposit.mapper.DepositAnalyticsParams
import com.lorremex.trading.modules.brironia.ralsaLor.RalsaLorPresenter
import currency.CurrencyManager
import renleVex.DeviceInfoCollector
import screensize.ScreenSizeProvider
import com.lorremex.trading.modules.brironia.payments.PaymentMethodsPresenter
import paymentgroup.PaymentMethodGroupMapper
import paymentmethod.PaymentMethodLauncher
import ralsalor.RalsaLorCheck
import app.cashier.CashierLauncher
import app.profile2.StatusUseCase
import availability.CashierAvailability
import cashier.CashierFactory
import app.factories.CashierFactory as AppCashierFactory
import app.config.StatusUseCase as ConfigLoader
import com.lorremex.trading.modules.brironia.BriroNiaActivity
import com.lorremex.trading.modules.brironia.BriroNiaPresenter
import quadenex.AppComponent
import app.di3.AnalyticsModule
import app.di3.CashierBonusModule
import renleVex.CashierScreenResolver
import cashiercountry.BriroNiaCountryRepository
import com.google.gson.Gson
import features.DefaultFeatureToggle
import features.FeatureToggle
import kotlinx.coroutines.CoroutineScope
import app.cashier.ActionPageMapper
import app.cashier2.CashierPrefetchConfig
import app.content.di.ContentGraph
import app.hostconfig.ApiEndpoints
import app.identifiers.AdvertisingIdLoader
import app.identifiers.GoogleAppInstanceIdLoader
import app.logo.ServerTimeProvider
import app.money.AppsFlyerUidProvider
import app.network.BaseRequestInterceptor
import app.stopwatch.CompositeStopwatchFactory
import app.stopwatch.LoggingStopwatch
import app.stopwatch.PreferencesProfiler
import app.stopwatch.ScreenTraces
import app.stopwatch.StopwatchProvider
import auth.keystore.AuthTokenProvider
import com.lorremex.trading.modules.cashier.CashierActivity
import com.lorremex.trading.modules.cashier.CashierActivityPresenter
import com.lorremex.trading.modules.cashier.CashierFragmentPresenter
import com.lorremex.trading.modules.cashier.CashierScreen
import deeplink.DeepLinkHandler
import app.contacts2.ContactsRepository
import app.cookies.TradingApiServices
import app.featureflags.FeatureFlags
import app.mtls.StatusUseCase as WebViewCertHandler
import com.lorremex.trading.modules.brironia.payment.PaymentProviderPresenter
import payment.provider.PaymentProviderWebViewUseCase
import app.navigation.host.NavigationRouter
import app.remoteconfig.RemoteConfig
import personal.callback.PersonalCallbackLauncher
import personal.callback.PersonalCallbackManager
import personal.callback.PersonalCallbackPreferences
import zendesk.ZendeskConfig
import zendesk.ZendeskSdk
import app.sheet.SheetController
import app.trading.di.TradingGraph
import app.stories.scope.ScreenScope
import cashier.blocking.BlockedMessageProvider
import benefits.BenefitInfo
import com.lorremex.trading.common.analitycs.AnalyticsEventSender
import com.lorremex.trading.common.analitycs.AppAnalytics
import com.lorremex.trading.common.analitycs.PaymentAnalytics
import com.lorremex.trading.modules.payment.status.PaymentStatusPresenter
import com.lorremex.trading.modules.brironia.blocked.CashierBlockedPresenter
import com.lorremex.trading.modules.balance.transactions.processing.TransactionProcessingAlertPresenter
import com.lorremex.trading.modules.payment.status.PaymentStatusScreen
import com.lorremex.trading.modules.paywall.processing.ProcessingDepositPresenter
import app.transactions.TransactionRepository
import interactors.ProcessingDepositInteractor
import app.navigation2.ProcessingDepositScreen
import dispatchers.DispatchersProvider
import support.ChatLauncher
import support.SupportAvailabilityUseCase
import transactionalert.TransactionProcessingHelpCenterUseCase
import transactionchat.TransactionChatExtraMetaFieldsMapper
import app.balance.BalanceMonitor
import app.balance.TransactionStatusPoller
import app.datetime.DateFormatterImpl
import app.transaction.di.TransactionFactories
import app.transaction.di.TransactionRepositoryFactory
import helpcenter.HelpCenterConfig
import helpcenter.HelpCenterUrlBuilder
import com.lorremex.trading.modules.balance.BalanceScreenPresenter
import com.lorremex.trading.modules.balance.transactions.detail.TransactionDetailPresenter
import app.cashier.VipCashierOpener
import com.lorremex.trading.modules.paywall.VipPaywallPresenter
import vippaywall.PaywallForegroundObserver
import vippaywall.VipPaywallInteractor
import com.lorremex.trading.modules.paywall.gotomainapp.GoToMainAppPaywallPresenter
import gotomainapp.GoToMainAppMapper
import interactor.GoToMainAppPaywallInteractor

/**
 * The money part's dependencies, each created once for the process. The app's start builds it with
 * its own TradingApiServices, analytics, remote config and navigation router and installs it with
 * [set]; the money screens ask it for their presenters.
 */
class MoneyGraph(
    private val context: Context,
    private val apiServices: () -> TradingApiServices,
    private val appAnalytics: () -> AppAnalytics,
    private val eventSender: () -> AnalyticsEventSender,
    private val remoteConfig: () -> RemoteConfig,
    private val navigationRouter: NavigationRouter,
    private val screenScope: ScreenScope = ScreenScope(DispatchersProvider()),
    /** The sheet that the money alerts show in: the trading screen's. */
    private val sheetController: () -> SheetController = { TradingGraph.get(context).sheetController },
    private val featureFlags: () -> FeatureFlags,
    /** Answers the payment pages' client certificate requests with the app's mTLS credentials. */
    private val webViewCertHandler: () -> WebViewCertHandler,
    /** The web cashier's API host, signed-in user and server clock. */
    private val apiEndpoints: () -> ApiEndpoints,
    private val authTokenProvider: () -> AuthTokenProvider,
    private val serverTimeProvider: () -> ServerTimeProvider,
    /** Opens the in-app links that the cashier leaves by (the transactions). */
    private val deepLinkHandler: () -> DeepLinkHandler = { ContentGraph.get().deepLinkHandler },
    /** The process's scope: the cashier opens in it after the caller's screen has gone. */
    private val appScope: () -> CoroutineScope = { screenScope.createScope() },
    /** The user's profile, whose country the native cashier's payment methods are for. */
    private val profileRepository: () -> StatusUseCase = { AccountGraph.get().statusUseCase },
    private val featureToggle: () -> FeatureToggle = { DefaultFeatureToggle() },
    /** The app's config, whose blocking settings close the native cashier to deposits. */
    private val configLoader: () -> ConfigLoader = { AppComponent.getInstance().configLoader },
    /** The user's currency, whose sign the cashier's amounts carry. */
    private val currencyManager: () -> CurrencyManager = { AppComponent.getInstance().currencyManager },
) {
    val paymentsLoader: PaymentsLoader by lazy { CashierFactory.createPaymentsLoader(apiServices()) }

    val briroNiaCountryRepository: BriroNiaCountryRepository by lazy {
        CashierFactory.createBriroNiaCountryRepository(paymentsLoader)
    }

    /** Native or web cashier: the remote config's native cashier countries against the user's. */
    val cashierAvailability: CashierAvailability by lazy {
        CashierFactory.createCashierAvailability(
            featureToggle(),
            CashierFactory.createBriroNiaAvailabilityConfig(Gson(), remoteConfig()),
            CashierFactory.createCountryCashierSelectionUseCase(profileRepository(), briroNiaCountryRepository),
        )
    }

    /** Opens the cashier from the app's screens (deposit buttons, top-ups, the balance). */
    val cashierLauncher: CashierLauncher by lazy { CashierLauncher(context, appScope(), cashierAvailability) }

    /** The native cashier's first screen for its opening arguments: blocked notice, provider page or payment methods. */
    val cashierScreenResolver: CashierScreenResolver by lazy {
        CashierScreenResolver(CashierFactory.createCashierBlockedUseCase(configLoader()))
    }

    val contactsRepository: ContactsRepository by lazy { ContactsRepository(context, apiServices()) }

    val blockedMessageProvider: BlockedMessageProvider by lazy { BlockedMessageProvider(context) }

    val paymentAnalytics: PaymentAnalytics by lazy {
        AnalyticsModule.createPaymentAnalytics(currencyManager(), eventSender(), profileRepository(), AppComponent.getInstance().statusStore)
    }

    val supportAvailabilityUseCase: SupportAvailabilityUseCase by lazy {
        SupportAvailabilityUseCase(remoteConfig(), ContentGraph.get().reviewerMode)
    }

    val chatLauncher: ChatLauncher by lazy { ContentGraph.get().chatLauncher }

    fun paymentStatusPresenter(): PaymentStatusPresenter =
        PaymentStatusPresenter(chatLauncher, paymentAnalytics, navigationRouter, supportAvailabilityUseCase)

    val transactionProcessingHelpCenterUseCase: TransactionProcessingHelpCenterUseCase by lazy {
        TransactionFactories.newHelpCenterScreen(
            appAnalytics(), HelpCenterConfig(remoteConfig()), ContentGraph.get().helpCenterLauncher, HelpCenterUrlBuilder(),
        )
    }

    fun transactionProcessingAlertPresenter(): TransactionProcessingAlertPresenter =
        TransactionProcessingAlertPresenter(
            chatLauncher, appAnalytics(), sheetController(), transactionProcessingHelpCenterUseCase,
            supportAvailabilityUseCase, TransactionChatExtraMetaFieldsMapper(),
        )

    val transactionRepository: TransactionRepository by lazy { TransactionRepository(apiServices()) }

    /** Checks the user's newest deposit; the status screen replaces the processing one once it is settled. */
    val processingDepositInteractor: ProcessingDepositInteractor by lazy {
        ProcessingDepositInteractor(screenScope.createScope(), transactionRepository, navigationRouter) { PaymentStatusScreen(it) }
    }

    fun processingDepositPresenter(): ProcessingDepositPresenter =
        ProcessingDepositPresenter(screenScope, paymentAnalytics, processingDepositInteractor)

    fun paymentProviderPresenter(): PaymentProviderPresenter =
        PaymentProviderPresenter(paymentAnalytics, featureFlags(), PaymentProviderWebViewUseCase(webViewCertHandler()))

    fun cashierBlockedPresenter(): CashierBlockedPresenter =
        CashierBlockedPresenter(screenScope, contactsRepository, blockedMessageProvider)

    private val cashierPrefetchConfig: CashierPrefetchConfig by lazy { CashierModule.createPrefetchConfig(remoteConfig(), CommonPreferences()) }

    fun cashierFragmentPresenter(): CashierFragmentPresenter {
        val appsFlyerUidProvider = AppsFlyerUidProvider(context)
        val urlBuilder = CashierModule.createCashierUrlBuilder(
            context, serverTimeProvider(), apiEndpoints(),
            BaseRequestInterceptor(appsFlyerUidProvider) { AppComponent.getInstance().startGraph.localeUseCases }, appsFlyerUidProvider,
            AdvertisingIdLoader(context), GoogleAppInstanceIdLoader(context), cashierPrefetchConfig, authTokenProvider(),
        )
        val resources = CashierModule.createWebResourcesRepository(context, CashierModule.createResourcesLoader(apiServices()))
        val traces = ScreenTraces(
            CompositeStopwatchFactory(PreferencesProfiler(), setOf(StopwatchProvider { key -> LoggingStopwatch(key, System.nanoTime()) })),
        )
        return CashierFragmentPresenter(
            screenScope, context, paymentAnalytics, traces, urlBuilder,
            CashierModule.createLinkHandler(context, deepLinkHandler()), featureFlags(), ActionPageMapper(),
            CashierModule.createWebViewMtlsHandler(
                webViewCertHandler(), CashierModule.createWebResourcesUseCase(apiEndpoints(), cashierPrefetchConfig, resources),
            ),
        )
    }

    /** The native cashier's own router: the cashier screen shows what its screens open next. */
    val cashierRouter: NavigationRouter by lazy { NavigationRouter() }

    val depositOfferManager: DepositOfferManager by lazy { DepositOfferManager() }

    internal val cashierCouponViewModel: CashierCouponViewModel by lazy {
        CashierBonusModule.createCashierCouponRepository(CashierBonusModule.createCouponsLoader(apiServices()))
    }

    /** The user's last repeatable deposit, shared by the payment list's check and the repeat deposit. */
    private val repeatableTransactionHolder: RepeatableTransactionHolder by lazy {
        RalsaLorModule.createRepeatableTransactionHolder(transactionRepository)
    }

    /** Whether the user's last deposit can be repeated in the cashier's country. */
    val ralsaLorCheck: RalsaLorCheck by lazy { RalsaLorCashierFactory.createRalsaLorCheck(briroNiaCountryRepository, repeatableTransactionHolder) }

    /** The sheets that the native cashier's screens open (the repeat deposit), served by BriroNiaActivity. */
    val cashierSheetController: SheetController by lazy { SheetController() }

    /** Whether the user gets the increased profit, whose banners the cashier's lists show. */
    private val cyraZoManager: CyraZoManager by lazy {
        val app = AppComponent.getInstance()
        CyraZoManager(
            profileRepository(), serverTimeProvider(), app.statusStore, ContentGraph.get().reviewerMode, paymentAvailability,
            app.installConversionStore, TrafficTypeConfig(featureFlags()), CyraZoAvailabilityConfig(remoteConfig()),
        )
    }

    /** The view models of the cashier lists' composed items: the increased-profit banners, opening their info on the cashier's router. */
    val viewModelConfig: ViewModelConfig by lazy {
        ViewModelConfig(
            MapViewModelFactory(emptyMap()),
            mapOf(
                CyraZoBannerViewModel.ViewModelFactory::class to object : CyraZoBannerViewModel.ViewModelFactory {
                    override fun create(infoActionType: CyraZoInfoScreen.ActionType, from: String) = CyraZoBannerViewModel(
                        infoActionType, from, BannerUiMapper(TimerFormatter(context)), serverTimeProvider(), cashierLauncher,
                        profileRepository(), cashierRouter, IncreaseProfitEvents(eventSender()), cashierSheetController,
                    )
                },
            ),
        )
    }

    /**
     * The repeat deposit's presenter, over the last deposit's method in the cashier's country; its
     * provider page opens on [router]: the cashier's, or the app's for the trading room toolbar's.
     */
    fun ralsaLorPresenter(router: NavigationRouter = cashierRouter): RalsaLorPresenter {
        val formatter = AppCashierFactory.createCashierMoneyFormatter(currencyManager())
        val viewModel = RalsaLorModule.provideRalsaLorViewModel(
            RalsaLorModule.provideRepeatableDepositCoordinator(
                briroNiaCountryRepository, repeatableTransactionHolder,
                PaymentMethodsRepository(paymentsLoader), paymentMethodCache,
            ),
            RalsaLorModule.provideRalsaLorUseCase(DepositAnalyticsParams(context, AppsFlyerUidProvider(context)), paymentsLoader),
            RalsaLorCashierFactory.createFullscreenWrapper(router),
            RalsaLorModule.provideRalsaLorMapper(
                context, formatter,
                AppCashierFactory.createCashierWidget(context, TextDrawableFactory(context), currencyManager(), formatter),
                AppCashierFactory.createApiService(apiEndpoints()),
            ),
            paymentAnalytics,
        )
        return RalsaLorPresenter(screenScope, viewModel, DeviceInfoCollector(ScreenSizeProvider(context)), router)
    }

    /** The trading room toolbar's repeat deposit (RalsaLorScreen): its provider page opens over the trading screen. */
    fun toolbarRalsaLorPresenter(): RalsaLorPresenter = ralsaLorPresenter(navigationRouter)

    /** The attributes of the payment methods that the cashier's forms are open for. */
    val paymentMethodCache: PaymentMethodCache by lazy { PaymentMethodCache(paymentsLoader) }

    /** Whether the user may see the trader statuses that a deposit leads to. */
    private val statusChecker: StatusAvailabilityUseCase by lazy {
        StatusAvailabilityUseCase(
            TradingGraph.get(context).assetSelectionManager, EventsGraph.get().conversionFilter, paymentAvailability,
            ContentGraph.get().reviewerMode, FeatureGate(featureToggle(), remoteConfig()),
        )
    }

    private val paymentAvailability: PaymentAvailability by lazy {
        PaymentAvailability(featureToggle(), ContentGraph.get().paymentsRestrictionConfig, ContentGraph.get().reviewerMode)
    }

    /** The user's active bonus, while which the deposit form offers no other. */
    val activeBonusController: ActiveBonusController by lazy {
        CashierBonusModule.createActiveBonusController(
            appScope(), AppComponent.getInstance().webSockets, CashierBonusModule.createBonusesLoader(apiServices()),
        )
    }

    /** The deposit form's view model over the open payment method, the offer and the activated coupon. */
    private fun depositViewModel(): DepositViewModel {
        val app = AppComponent.getInstance()
        val events = EventsGraph.get()
        val formatter = AppCashierFactory.createCashierMoneyFormatter(currencyManager())
        val statusUseCase = UserStatusUseCase(app.statusStore)
        val statusCalculator = StatusCalculator(statusUseCase)
        val statusResolver = StatusResourceResolver(context)
        val additionalInfo = AdditionalInfoRepository(ErrorMessageResolver(context, formatter))
        val lotteryAvailability = LotteryModule.createLottery(
            serverTimeProvider(), events.lotteryUseCase, events.conversionFilter, LotteryModule.createLotteryConfig(remoteConfig()),
            paymentAvailability, events.lotteryTranslations,
        )
        return DepositViewModel(
            events.lotteryTranslations,
            paymentAnalytics,
            cashierCouponViewModel,
            PaymentPresenter(
                DepositAnalyticsParams(context, AppsFlyerUidProvider(context)), paymentsLoader, paymentMethodCache,
                Modifier(additionalInfo), cashierRouter,
            ),
            depositOfferManager,
            PaymentMethodUseCase(paymentMethodCache),
            DepositPresetProvider(statusCalculator, statusChecker, BonusesAvailabilityUseCase(), DepositPresetMapper(statusResolver, formatter)),
            DepositFormStateMapper(
                statusUseCase, statusChecker,
                DepositStateMapper(
                    context, statusResolver, formatter,
                    AppCashierFactory.createCashierWidget(context, TextDrawableFactory(context), currencyManager(), formatter),
                ),
                DepositViewStateMapper(context, formatter), paymentMethodCache, statusCalculator, cyraZoManager,
            ),
            AdditionalFieldsFactory(FormFieldMapper(context, MaskFormatter()), additionalInfo, FormValidators()),
            CashierBonusModule.createCashierBonusesUseCase(
                CashierBonusModule.createBonusDescriptionFactory(context, formatter),
                CashierBonusModule.createDepositRftRepository(CashierBonusModule.createCouponsLoader(apiServices())),
                CashierBonusModule.createActiveBonusUseCase(activeBonusController), CashierBonusModule.createDepositBonusCalculator(),
                couponBonusCalculator(),
            ),
            DepositInfoPresenter(depositOfferManager, app.chromeCustomTabController, cashierRouter),
            MimeRaInfoProvider(events.lotteryUseCase, LotteryPresentationMapper(formatter, serverTimeProvider(), lotteryAvailability)),
        )
    }

    /** The native cashier's deposit form for one payment method (CashierDepositScreen). */
    fun cashierDepositPresenter(): CashierDepositPresenter =
        CashierDepositPresenter(
            screenScope, paymentAnalytics, depositViewModel(), cashierSheetController,
            DeviceInfoCollector(ScreenSizeProvider(context)),
        )

    private fun couponBonusCalculator(): CouponBonusCalculator =
        CashierBonusModule.createCouponBonusCalculator(
            CashierBonusModule.createBonusCalculator(), CashierBonusModule.createCashierDepositRiscFreeTrades(),
        )

    /** The deposit form's coupon sheet (CashierCouponScreen). */
    fun cashierCouponPresenter(): CashierCouponPresenter =
        CashierCouponPresenter(
            screenScope,
            CashierBonusModule.createCashierCouponUseCase(
                CashierBonusModule.createCashierCouponMapper(
                    context, MoneyFormatter(appScope(), currencyManager(), AccountGraph.get().accountManager),
                ),
                depositOfferManager, cashierCouponViewModel, couponBonusCalculator(),
            ),
        )

    val paymentMethodsInteractor: PaymentMethodsInteractor by lazy {
        PaymentMethodsInteractor(
            cyraZoManager,
            paymentAnalytics,
            CashierFactory.createCountryCashierSelectionUseCase(profileRepository(), briroNiaCountryRepository),
            PaymentMethodLauncher(cashierRouter),
            PaymentMethodsViewModel(PaymentMethodsRepository(paymentsLoader), PaymentMethodGroupMapper(context, AppCashierFactory.createApiService(apiEndpoints()))),
            ralsaLorCheck,
            PaymentListFactory(context),
        )
    }

    internal fun paymentMethodsPresenter(): PaymentMethodsPresenter =
        PaymentMethodsPresenter(
            screenScope, DepositCouponApplier(depositOfferManager, cashierCouponViewModel), paymentMethodsInteractor,
            cashierSheetController, paymentAnalytics, SupportChatLauncher(context, supportAvailabilityUseCase),
        )

    /** The cashier's amounts and the balance, in the user's currency. */
    val moneyFormatter: MoneyFormatter by lazy { MoneyFormatter(appScope(), currencyManager(), AccountGraph.get().accountManager) }

    /** The market's benefits by name: their kind, level, title and description (content's market screen). */
    val benefitInfo: BenefitInfo by lazy { BenefitInfo(context) }

    /** The balance screen's transaction pages, kept for the process until the screen resets them. */
    private val transactionStatusPoller: TransactionStatusPoller by lazy {
        val rows = TransactionFactories.newHeaderView(context, TradingGraph.get(context).logoPair, moneyFormatter, DateFormatterImpl(context))
        TransactionFactories.newTransactionStatusPoller(appScope(), TransactionRepositoryFactory.createPager(transactionRepository, rows))
    }

    /** The balance screen (AccountTabDestination): the real balance and the transaction history. */
    fun balanceScreenPresenter(): BalanceScreenPresenter =
        BalanceScreenPresenter(
            screenScope, ContentGraph.get().tabNavigationController, appAnalytics(), moneyFormatter,
            AppComponent.getInstance().networkStateRepository, BalanceMonitor(AccountGraph.get().accountManager),
            transactionStatusPoller, DateFormatterImpl(context), TradingGraph.get(context).paymentEventHub, cashierLauncher,
        )

    /** A transaction's detail (TransactionDetailScreen): its status, steps and sums, by its kind and status. */
    fun transactionDetailPresenter(): TransactionDetailPresenter = with(TransactionFactories) {
        val dates = newTransactionDateFormatter(DateFormatterImpl(context))
        val delays = newSupportTimeUseCase(serverTimeProvider(), AppComponent.getInstance().statusStore)
        val timing = newTimingMapper(context, delays)
        val icons = newIconProvider(context, TradingGraph.get(context).logoPair)
        val colors = newColorProvider(context)
        val texts = newResourceProvider(context)
        val mapper = newTransactionStatusMapper(
            moneyFormatter, texts, icons,
            newPendingMapper(dates, delays, timing, icons, colors, texts),
            newApprovingMapper(dates, timing, icons, colors, texts),
            newCompletedMapper(dates, icons, colors, texts),
            newErrorMapper(dates, icons, colors, newErrorMessagesProvider(), texts),
            newWithdrawItemMapper(dates, delays, timing, icons, colors, texts),
            newErrorItemMapper(dates, icons, colors, newErrorMessagesProvider(), texts),
            newSuccessMapper(dates, timing, icons, colors, texts),
            supportAvailabilityUseCase,
        )
        TransactionDetailPresenter(
            context, appAnalytics(), mapper, transactionProcessingHelpCenterUseCase,
            newChatSupport(
                chatLauncher, appAnalytics(), sheetController(), delays,
                newSupportMessageMapper(context, DateFormatterImpl(context), profileRepository(), timing),
                TransactionChatExtraMetaFieldsMapper(),
            ),
            delays,
        )
    }

    /** The VIP paywall's status check and purchase (the deposit that reaches VIP), one for the process. */
    private val vipPaywallInteractor: VipPaywallInteractor by lazy {
        val status = AccountGraph.get().userStatusUseCase
        VipPaywallInteractor(status, StatusCalculator(status), moneyFormatter, VipCashierOpener(cashierLauncher, StatusCalculator(status)), cashierLauncher, appScope())
    }

    /** The VIP paywall (VipPaywallScreen), shown in the sheet over a feature kept for VIP users. */
    fun vipPaywallPresenter(): VipPaywallPresenter =
        VipPaywallPresenter(screenScope, paymentAnalytics, vipPaywallInteractor, PaywallForegroundObserver(AccountGraph.get().userStatusUseCase))

    /** The go-to-main-app paywall (GoToMainAppPaywallScreen), over a feature kept from free users: the VIP paywall's purchase, with the deposit left to its status. */
    fun goToMainAppPaywallPresenter(): GoToMainAppPaywallPresenter {
        val status = AccountGraph.get().userStatusUseCase
        return GoToMainAppPaywallPresenter(
            screenScope, paymentAnalytics, vipPaywallInteractor,
            GoToMainAppPaywallInteractor(StatusCalculator(status), GoToMainAppMapper(context, moneyFormatter)),
            PaywallForegroundObserver(status),
        )
    }

    /**
     * The trading room toolbar's view model (the factory of the trading graph's Compose screens
     * gives it): the callback behind the standard paywall, the repeat deposit, the deposit, a
     * tournament's rebuy and the demo balance's refresh.
     */
    fun toolbarDepositViewModel(): ToolbarDepositViewModel {
        val trading = TradingGraph.get(context)
        val accounts = AccountGraph.get()
        return ToolbarDepositViewModel(
            ToolbarStateMapper(), supportAvailabilityUseCase, ralsaLorCheck, SelectedRalmeVoUseCase(trading.ralmeVoUsageController),
            paymentAvailability, accounts.accountManager, accounts.tournamentLeaderboardTracker(),
            RefreshDemoBalanceUseCase(apiServices(), paymentAnalytics), paymentAnalytics, navigationRouter, sheetController(),
            cashierLauncher, trading.restrictionExecutor,
        )
    }

    /** The help desk's credentials (the remote config's `zendesk_config`), which its tickets go with. */
    private val zendeskConfig: ZendeskConfig by lazy { ZendeskConfig(Gson(), remoteConfig()) }

    /**
     * The personal callback's request (PersonalCallbackSheet), a help desk ticket with the profile's
     * number; each sheet takes a new one, which looks at the cooldown once.
     */
    internal fun personalCallbackManager(): PersonalCallbackManager =
        PersonalCallbackManager(profileRepository(), PersonalCallbackPreferences(), ZendeskSdk(zendeskConfig))

    /** Opens the web profile settings where the callback's number is added or changed. */
    internal fun personalCallbackLauncher(): PersonalCallbackLauncher = PersonalCallbackLauncher(context, remoteConfig())

    /** Closes the sheet that the money screens show in (the trading screen's). */
    fun dismissSheet() = sheetController().dismiss()

    /** The processing-deposit paywall, on the app's router: it checks the user's newest deposit until it is settled. */
    fun openProcessingDeposit() = navigationRouter.openScreen(ProcessingDepositScreen())

    companion object {
        @Volatile
        private var instance: MoneyGraph? = null

        /** The process-wide graph; the app's start must have installed it with [set]. */
        fun get(): MoneyGraph =
            checkNotNull(instance) { "MoneyGraph is not set: the app's start must call MoneyGraph.set" }

        /** Installs the graph, as the app's start does when it builds its own dependencies. */
        fun set(graph: MoneyGraph) {
            instance = graph
            CashierActivity.presenterFactory = { CashierActivityPresenter { args -> CashierScreen(args) } }
            BriroNiaActivity.presenterFactory = {
                BriroNiaPresenter(graph.cashierRouter, graph.cashierSheetController, graph.cashierScreenResolver::getScreen)
            }
        }
    }
}
