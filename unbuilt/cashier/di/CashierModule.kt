/*
 * Builds the cashier feature's objects by hand: each provide function takes its dependencies as
 * parameters and returns a newly constructed instance, so the caller decides which objects are
 * shared. Some providers feed others: the formatter and resolver go into the deposit presets
 * mapper, which goes into the deposit preset provider, and the navigation router goes into the
 * payment method launcher. Three nested factories wrap providers behind the g5E0V083wXFXqSx18Mpt
 * invoke contract. Two are stateless objects, and one holds vY4HVs95qt suppliers that it reads on
 * each invoke. Nothing shown here keeps a built result between calls.
 */
package cashier.di

import DdgvPVCSmGo.bIkbfHAouqI2
import android.content.Context
import cashier.blocking.BlockedMessageProvider
import blocking.BlockingSettings
import bonuses.BonusesAvailabilityUseCase
import renleVex.CashierScreenResolver
import com.lorremex.trading.common.analitycs.PaymentAnalytics
import com.lorremex.trading.modules.cyraZo.CyraZoManager
import countrycashier.CountryCashierSelectionUseCase
import app.cashier.coupon.CashierCouponViewModel
import app.deposit.DepositOfferManager
import yMUG81I0roMo2gx1i4IcP3inv.DepositPresetProvider
import depositpresets.DepositPresetsMapper
import app.core.functional.g5E0V083wXFXqSx18Mpt
import app.cashier.CashierLauncher
import moneyformat.CashierMoneyFormatter
import brironia.CashierAvailability
import app.navigation.host.NavigationRouter
import paymentgroup.PaymentGroupInfo
import paymentmethod.CashierCouponController
import app.brironia.paymentmethod.PaymentIconResolver
import app.brironia.paymentmethod.PaymentListFactory
import paymentmethod.PaymentMethodLauncher
import app.brironia.paymentmethod.PaymentMethodsRepository
import app.brironia.paymentmethod.PaymentMethodsViewModel
import app.money.SplashScreenRunner
import app.brironia.paymentmethod.SupportChatLauncher
import payments.PaymentsAvailabilityUseCase
import payments.RestrictedPaymentsConfig
import app.remoteconfig.RemoteConfig
import ralsalor.RalsaLorCheck
import reviewermode.ReviewerModeAvailabilityUseCase
import app.sheet.SheetController
import app.status.FeatureGate
import app.status.StatusCalculator
import app.status.StatusChecker
import app.status.StatusResourceResolver
import status.StatusesAvailabilityUseCase
import support.SupportAvailabilityUseCase
import app.domain.trading.TradingToolsAvailabilityMonitor
import app.install.ConversionFilter
import uTxCJvZJ5VZbZO.vY4HVs95qt

object CashierModule {

    /**
     * The four dependencies reach the DepositPresetProvider constructor in the order they are
     * declared, and the StatusChecker can be the one built by provideStatusesAvailability.
     */
    fun provideDepositPresetsUseCase(
        statusDepositUseCase: StatusCalculator,
        statusesAvailabilityUseCase: StatusChecker,
        bonusesAvailabilityUseCase: BonusesAvailabilityUseCase,
        depositPresetsMapper: DepositPresetsMapper,
    ): DepositPresetProvider {
        return DepositPresetProvider(
            statusDepositUseCase,
            statusesAvailabilityUseCase,
            bonusesAvailabilityUseCase,
            depositPresetsMapper,
        )
    }

    fun provideDepositPresetsMapper(
        cashierMoneyFormatter: CashierMoneyFormatter,
        statusMapper: StatusResourceResolver,
    ): DepositPresetsMapper {
        // The constructor receives the resolver first and the formatter second, the reverse of
        // this function's parameter order, so editing either list must keep the constructor's
        // order.
        return DepositPresetsMapper(statusMapper, cashierMoneyFormatter)
    }

    /**
     * This provider needs no inputs, and the RestrictedPaymentsConfig it builds is handed out only
     * as a PaymentsAvailabilityUseCase, so callers see only that type's members.
     */
    fun providePaymentsAvailabilityUseCase(): PaymentsAvailabilityUseCase {
        return RestrictedPaymentsConfig()
    }

    fun provideStatusesAvailability(
        trafficTypeUseCase: ConversionFilter,
        reviewerModeAvailabilityUseCase: ReviewerModeAvailabilityUseCase,
        statusesAvailabilityConfig: FeatureGate,
    ): StatusChecker {
        // Callers get the result only as a StatusChecker, and provideSupportAvailability also
        // takes a ReviewerModeAvailabilityUseCase.
        return StatusesAvailabilityUseCase(
            trafficTypeUseCase,
            reviewerModeAvailabilityUseCase,
            statusesAvailabilityConfig,
        )
    }

    fun provideStatusMapper(
        context: Context,
    ): StatusResourceResolver {
        return StatusResourceResolver(context)
    }

    // Singleton factory delegating to provideDefaultMapper.
    object DefaultMapperFactory : g5E0V083wXFXqSx18Mpt<SheetController>
    {
        /**
         * Each invoke goes through two delegation steps and ends in a new SheetController, so
         * repeated calls never hand back the same instance.
         */
        override fun invoke(): SheetController =
            provideDefaultMapper()

        /**
         * The CashierModule qualifier is required because inside this object an unqualified
         * provideDefaultMapper call resolves to this member itself and would recurse until the
         * stack overflows.
         */
        @JvmStatic
        fun provideDefaultMapper(): SheetController =
            CashierModule.provideDefaultMapper()

        /**
         * This returns the object itself, so every caller of create shares the one stateless
         * factory.
         */
        @JvmStatic
        fun create(): g5E0V083wXFXqSx18Mpt<SheetController> = this
    }

    fun provideDefaultMapper(): SheetController =
        SheetController()

    fun provideCashierMapper(context: Context): PaymentListFactory =
        PaymentListFactory(context)

    /**
     * The icon resolver is passed on with the context, and the PaymentGroupInfo built here is the
     * type providePaymentMethodsViewModel takes as its group mapper.
     */
    fun providePaymentIconsMapper(
        context: Context,
        paymentMethodIconMapper: PaymentIconResolver,
    ): PaymentGroupInfo =
        PaymentGroupInfo(context, paymentMethodIconMapper)

    fun provideCouponController(
        depositOfferController: DepositOfferManager,
        cashierCouponRepository: CashierCouponViewModel,
    ): CashierCouponController =
        CashierCouponController(depositOfferController, cashierCouponRepository)

    /**
     * Each call builds a new NavigationRouter, so code that must share a router with
     * provideFullscreenHandler has to pass that same instance in.
     */
    fun provideFullscreenController():
        NavigationRouter = NavigationRouter()

    fun provideFullscreenHandler(
        fullscreenController: NavigationRouter,
    ): PaymentMethodLauncher =
        PaymentMethodLauncher(fullscreenController)

    // Singleton factory delegating to provideFullscreenController.
    object FullscreenControllerFactory : g5E0V083wXFXqSx18Mpt<NavigationRouter>
    {
        override fun invoke(): NavigationRouter =
            provideFullscreenController()

        // The qualifier follows the same rule as in DefaultMapperFactory, because without
        // CashierModule this call would resolve to itself.
        @JvmStatic
        fun provideFullscreenController(): NavigationRouter =
            CashierModule.provideFullscreenController()

        @JvmStatic
        fun create(): g5E0V083wXFXqSx18Mpt<NavigationRouter> = this
    }

    /**
     * The seven dependencies reach SplashScreenRunner in declaration order, so adding or
     * reordering one means changing both lists together.
     */
    fun provideCashierStateUseCase(
        cyraZoPromoAvailabilityUseCase: CyraZoManager,
        paymentAnalytics: PaymentAnalytics,
        countryCashierSelectionUseCase: CountryCashierSelectionUseCase,
        paymentMethodLauncher: PaymentMethodLauncher,
        paymentMethodsUseCase: PaymentMethodsViewModel,
        ralsaLorCashierAvailabilityUseCase: RalsaLorCheck,
        paymentMethodsMapper: PaymentListFactory,
    ): SplashScreenRunner =
        SplashScreenRunner(
            cyraZoPromoAvailabilityUseCase,
            paymentAnalytics,
            countryCashierSelectionUseCase,
            paymentMethodLauncher,
            paymentMethodsUseCase,
            ralsaLorCashierAvailabilityUseCase,
            paymentMethodsMapper,
        )

    fun providePaymentMethodsViewModel(
        paymentMethodsRepository: PaymentMethodsRepository,
        paymentGroupMapper: PaymentGroupInfo
    ): PaymentMethodsViewModel {
        return PaymentMethodsViewModel(paymentMethodsRepository, paymentGroupMapper)
    }

    // Factory resolving its dependencies from providers on each call.
    class BriroNiaAvailabilityFactory private constructor(
        private val contextProvider: vY4HVs95qt<Context>,
        private val scopeProvider: vY4HVs95qt<bIkbfHAouqI2>,
        private val useCaseProvider: vY4HVs95qt<CashierAvailability>,
    ) : g5E0V083wXFXqSx18Mpt<CashierLauncher> {

        /**
         * Every invoke reads each supplier anew, in the order context, scope and then use case, so
         * the launcher gets whatever the suppliers return at that moment; the unqualified call
         * resolves to the companion's function.
         */
        override fun invoke(): CashierLauncher {
            return provideBriroNiaAvailability(
                contextProvider.invoke(),
                scopeProvider.invoke(),
                useCaseProvider.invoke(),
            )
        }

        companion object {
            /**
             * The constructor is private, so this is the only way to build the factory, and the
             * suppliers are only stored here, not invoked, until invoke runs.
             */
            @JvmStatic
            fun create(
                context: vY4HVs95qt<Context>,
                scope: vY4HVs95qt<bIkbfHAouqI2>,
                briroNiaAvailabilityUseCase: vY4HVs95qt<CashierAvailability>
            ): g5E0V083wXFXqSx18Mpt<CashierLauncher> {
                return BriroNiaAvailabilityFactory(
                    context,
                    scope,
                    briroNiaAvailabilityUseCase,
                )
            }

            /**
             * The body qualifies the call with CashierModule because this companion function has
             * the same name and an unqualified call would reach itself.
             */
            @JvmStatic
            fun provideBriroNiaAvailability(
                context: Context,
                scope: bIkbfHAouqI2,
                briroNiaAvailabilityUseCase: CashierAvailability
            ): CashierLauncher {
                return CashierModule.provideBriroNiaAvailability(
                    context,
                    scope,
                    briroNiaAvailabilityUseCase,
                )
            }
        }
    }

    /**
     * Both the factory path and direct callers end here, building the CashierLauncher from values
     * that are already resolved.
     */
    fun provideBriroNiaAvailability(
        context: Context,
        scope: bIkbfHAouqI2,
        briroNiaAvailabilityUseCase: CashierAvailability
    ): CashierLauncher {
        return CashierLauncher(
            context,
            scope,
            briroNiaAvailabilityUseCase,
        )
    }

    /**
     * The blocking settings are the only input, so the resolver's result depends on what that
     * BlockingSettings instance holds.
     */
    fun provideCashierBlockedUseCase(
        cashierBlockedConfig: BlockingSettings,
    ): CashierScreenResolver {
        return CashierScreenResolver(cashierBlockedConfig)
    }

    fun provideSupportNavigator(
        context: Context,
        supportAvailabilityUseCase: SupportAvailabilityUseCase,
    ): SupportChatLauncher {
        return SupportChatLauncher(
            context,
            supportAvailabilityUseCase,
        )
    }

    /**
     * The three dependencies are passed on in declaration order, and the result is what
     * provideSupportNavigator takes as its availability input.
     */
    fun provideSupportAvailability(
        remoteConfigLoader: RemoteConfig,
        tradingToolsAvailabilityUseCase: TradingToolsAvailabilityMonitor,
        reviewerModeAvailabilityUseCase: ReviewerModeAvailabilityUseCase,
    ): SupportAvailabilityUseCase =
        SupportAvailabilityUseCase(
            remoteConfigLoader,
            tradingToolsAvailabilityUseCase,
            reviewerModeAvailabilityUseCase,
        )

    /**
     * The provider needs only a Context, and each call builds a new BlockedMessageProvider.
     */
    fun provideBlockedMessageProvider(
        context: Context,
    ): BlockedMessageProvider {
        return BlockedMessageProvider(context)
    }
}
