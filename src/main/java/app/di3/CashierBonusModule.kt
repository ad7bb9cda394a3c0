/*
 * Wires the cashier's bonus and coupon objects: each create function builds one object straight
 * from its direct dependencies, and the nested Factory classes wrap those same functions so
 * dependencies arrive through Provider values and are resolved only when invoke runs. Data starts
 * at TradingApiServices, which feeds CouponsLoader and BonusRepository. Those feed the coupon and
 * risk-free-trade repositories and the ActiveBonusController. Calculators and use cases are
 * layered on top, ending in CashierBonusResolver and CouponViewModel. The only state held anywhere
 * is the providers kept by each factory, and every create call constructs a fresh object.
 */
package app.di3

import android.content.Context
import app.cookies.TradingApiServices
import jalnoLor.ActiveBonusController
import jalnoLor.BonusRepository
import cashier.deposit.bonus.BonusCalculator
import cashier.deposit.bonus.BonusDescriptionFactory
import cashier.deposit.bonus.CashierBonusResolver
import cashier.deposit.bonus.CashierBonusesAvailabilityUseCase
import cashier.deposit.bonus.CashierDepositRftRepository
import app.cashier.bonus.CashierDepositRiscFreeTrades
import cashier.deposit.bonus.CouponBonusCalculator
import cashier.deposit.bonus.DepositBonusCalculator
import app.cashier.coupon.CashierCouponStateFactory
import app.cashier.coupon.CouponViewModel
import app.cashier.coupon.CashierCouponViewModel
import app.coupons2.CouponsLoader
import app.deposit.DepositOfferManager
import app.money.MoneyFormatter
import Formatters.Formatters
import kotlinx.coroutines.CoroutineScope
import websockets.WebSockets
import dev.zacsweers.metro.internal.Factory
import dev.zacsweers.metro.Provider

/**
 * Provides the cashier bonus and coupon dependencies.
 */
internal object CashierBonusModule {

    /**
     * The availability use case depends only on the ActiveBonusController, so the controller must
     * be buildable first.
     */
    fun createActiveBonusUseCase(activeBonusRepository: ActiveBonusController): CashierBonusesAvailabilityUseCase =
        CashierBonusesAvailabilityUseCase(activeBonusRepository)

    /**
     * The coupon view model combines the coupon state mapper, the deposit offer manager, the
     * CouponsLoader-backed CashierCouponViewModel and the coupon calculator, and it receives them
     * in that order.
     */
    fun createCashierCouponUseCase(
        cashierCouponMapper: CashierCouponStateFactory,
        depositOfferController: DepositOfferManager,
        cashierCouponRepository: CashierCouponViewModel,
        couponBonusCalculator: CouponBonusCalculator,
    ): CouponViewModel =
        CouponViewModel(
            cashierCouponMapper,
            depositOfferController,
            cashierCouponRepository,
            couponBonusCalculator,
        )

    /**
     * CouponsLoader is the shared root for the coupon side, because both CashierCouponViewModel
     * and CashierDepositRftRepository are built from it.
     */
    fun createCouponsLoader(apiServiceProvider: TradingApiServices): CouponsLoader =
        CouponsLoader(apiServiceProvider)

    /**
     * BonusRepository is the bonus-side counterpart of CouponsLoader and later feeds
     * ActiveBonusController.
     */
    fun createBonusesLoader(apiServiceProvider: TradingApiServices): BonusRepository =
        BonusRepository(apiServiceProvider)

    /**
     * Returns a CashierCouponViewModel, not a repository type, and its only input is the
     * CouponsLoader.
     */
    fun createCashierCouponRepository(couponsLoader: CouponsLoader): CashierCouponViewModel =
        CashierCouponViewModel(couponsLoader)

    /**
     * The resolver is the widest node in the graph. It needs the description factory, the
     * risk-free-trade repository, the availability use case and both the deposit and coupon
     * calculators, so every branch above must resolve before it can be built.
     */
    fun createCashierBonusesUseCase(
        cashierBonusesMapper: BonusDescriptionFactory,
        cashierDepositRftRepository: CashierDepositRftRepository,
        cashierBonusesAvailabilityUseCase: CashierBonusesAvailabilityUseCase,
        depositBonusCalculator: DepositBonusCalculator,
        couponBonusCalculator: CouponBonusCalculator,
    ): CashierBonusResolver =
        CashierBonusResolver(
            cashierBonusesMapper,
            cashierDepositRftRepository,
            cashierBonusesAvailabilityUseCase,
            depositBonusCalculator,
            couponBonusCalculator,
        )

    /**
     * Builds a [CashierCouponViewModel] from a lazily resolved [CouponsLoader] on each invoke.
     */
    class CashierCouponRepositoryFactory private constructor(
        private val couponsLoaderProvider: Provider<CouponsLoader>,
    ) : Factory<CashierCouponViewModel> {
        // Resolves the CouponsLoader provider at call time, not at construction, so creating the
        // factory does not build the loader.
        override operator fun invoke(): CashierCouponViewModel =
            CashierCouponRepositoryFactory.newInstance(couponsLoaderProvider())
        companion object {
            // Used by invoke to route construction through the module function, so direct calls
            // and factory calls build the object the same way.
            @JvmStatic
            fun newInstance(couponsLoader: CouponsLoader): CashierCouponViewModel =
                CashierBonusModule.createCashierCouponRepository(couponsLoader)
            // The constructor is private, so this is the only way to obtain the factory.
            @JvmStatic
            fun create(couponsLoader: Provider<CouponsLoader>): Factory<CashierCouponViewModel> =
                CashierCouponRepositoryFactory(couponsLoader)
        }
    }

    /**
     * Builds a [CashierDepositRftRepository] from a lazily resolved [CouponsLoader] on each invoke.
     */
    class DepositRftRepositoryFactory private constructor(
        private val couponsLoaderProvider: Provider<CouponsLoader>,
    ) : Factory<CashierDepositRftRepository> {
        /**
         * Has the same shape as the coupon view model factory: one provider, resolved on each
         * invoke.
         */
        override operator fun invoke(): CashierDepositRftRepository =
            DepositRftRepositoryFactory.newInstance(couponsLoaderProvider())
        companion object {
            // Delegates to createDepositRftRepository, which is declared further down in the
            // module.
            @JvmStatic
            fun newInstance(couponsLoader: CouponsLoader): CashierDepositRftRepository =
                CashierBonusModule.createDepositRftRepository(couponsLoader)
            // Only stores the provider, and nothing is resolved until invoke.
            @JvmStatic
            fun create(couponsLoader: Provider<CouponsLoader>): Factory<CashierDepositRftRepository> =
                DepositRftRepositoryFactory(couponsLoader)
        }
    }

    /**
     * Builds a [CouponsLoader] from lazily resolved api services on each invoke.
     */
    class CouponsLoaderFactory private constructor(
        private val apiServiceProvider: Provider<TradingApiServices>,
    ) : Factory<CouponsLoader> {
        /**
         * Asks the TradingApiServices provider on every invoke, and the module function then
         * constructs a new CouponsLoader each time.
         */
        override operator fun invoke(): CouponsLoader =
            CouponsLoaderFactory.newInstance(apiServiceProvider())
        companion object {
            @JvmStatic
            fun newInstance(apiServiceProvider: TradingApiServices): CouponsLoader =
                CashierBonusModule.createCouponsLoader(apiServiceProvider)
            @JvmStatic
            fun create(apiServiceProvider: Provider<TradingApiServices>): Factory<CouponsLoader> =
                CouponsLoaderFactory(apiServiceProvider)
        }
    }

    /**
     * Builds a [BonusRepository] from lazily resolved api services on each invoke.
     */
    class BonusesLoaderFactory private constructor(
        private val apiServiceProvider: Provider<TradingApiServices>,
    ) : Factory<BonusRepository> {
        /**
         * Mirrors CouponsLoaderFactory but produces a BonusRepository from the same api services
         * type.
         */
        override operator fun invoke(): BonusRepository =
            BonusesLoaderFactory.newInstance(apiServiceProvider())
        companion object {
            @JvmStatic
            fun newInstance(apiServiceProvider: TradingApiServices): BonusRepository =
                CashierBonusModule.createBonusesLoader(apiServiceProvider)
            @JvmStatic
            fun create(apiServiceProvider: Provider<TradingApiServices>): Factory<BonusRepository> =
                BonusesLoaderFactory(apiServiceProvider)
        }
    }

    /**
     * Takes no dependencies, and each call returns a new calculator.
     */
    fun createDepositBonusCalculator(): DepositBonusCalculator = DepositBonusCalculator()

    /**
     * This risk-free-trades object is one of the two parts combined by
     * createCouponBonusCalculator.
     */
    fun createCashierDepositRiscFreeTrades(): CashierDepositRiscFreeTrades =
        CashierDepositRiscFreeTrades()

    /**
     * This is the general coupon calculator that createCouponBonusCalculator pairs with the
     * risk-free-trades one.
     */
    fun createBonusCalculator(): BonusCalculator = BonusCalculator()

    /**
     * The coupon mapper takes a MoneyFormatter, while createBonusDescriptionFactory takes the
     * separate Formatters type.
     */
    fun createCashierCouponMapper(context: Context, moneyFormatter: MoneyFormatter): CashierCouponStateFactory =
        CashierCouponStateFactory(context, moneyFormatter)

    /**
     * Builds an [ActiveBonusController] from lazily resolved dependencies on each invoke.
     */
    class ActiveBonusControllerFactory private constructor(
        private val scopeProvider: Provider<CoroutineScope>,
        private val webSocketProvider: Provider<WebSockets>,
        private val bonusesLoaderProvider: Provider<BonusRepository>,
    ) : Factory<ActiveBonusController> {
        // The three providers are resolved in argument order: scope, then websockets, then the
        // bonus repository.
        override operator fun invoke(): ActiveBonusController =
            ActiveBonusControllerFactory.newInstance(
                scopeProvider(),
                webSocketProvider(),
                bonusesLoaderProvider(),
            )
        companion object {
            // Kept in step with createActiveBonusController's parameter order, since arguments are
            // passed positionally.
            @JvmStatic
            fun newInstance(
                scope: CoroutineScope,
                webSocketClient: WebSockets,
                bonusesLoader: BonusRepository,
            ): ActiveBonusController =
                CashierBonusModule.createActiveBonusController(scope, webSocketClient, bonusesLoader)
            // The parameter names here differ from the stored field names, but they are assigned
            // in the same positional order.
            @JvmStatic
            fun create(
                scope: Provider<CoroutineScope>,
                webSocketClient: Provider<WebSockets>,
                bonusesLoader: Provider<BonusRepository>,
            ): Factory<ActiveBonusController> =
                ActiveBonusControllerFactory(scope, webSocketClient, bonusesLoader)
        }
    }

    /**
     * Needs an Android Context together with the Formatters instance. The resulting factory is
     * handed to CashierBonusResolver as its description mapper.
     */
    fun createBonusDescriptionFactory(
        context: Context,
        moneyFormatter: Formatters,
    ): BonusDescriptionFactory =
        BonusDescriptionFactory(context, moneyFormatter)

    /**
     * The controller receives a CoroutineScope, so its work is tied to whichever scope the caller
     * supplies.
     */
    fun createActiveBonusController(
        scope: CoroutineScope,
        webSocketClient: WebSockets,
        bonusesLoader: BonusRepository,
    ): ActiveBonusController =
        ActiveBonusController(scope, webSocketClient, bonusesLoader)

    /**
     * This function is reached both directly and through DepositRftRepositoryFactory.newInstance.
     */
    fun createDepositRftRepository(couponsLoader: CouponsLoader): CashierDepositRftRepository =
        CashierDepositRftRepository(couponsLoader)

    /**
     * Combines the general calculator and the risk-free-trades calculator into the one
     * CouponBonusCalculator that both CouponViewModel and CashierBonusResolver take.
     */
    fun createCouponBonusCalculator(
        generalCouponBonusCalculator: BonusCalculator,
        depositRiskFreeTradesCouponBonusCalculator: CashierDepositRiscFreeTrades,
    ): CouponBonusCalculator =
        CouponBonusCalculator(generalCouponBonusCalculator, depositRiskFreeTradesCouponBonusCalculator)
}
