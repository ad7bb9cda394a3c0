/*
 * Builds the hall of fame and top traders components by passing each one's inputs straight to its
 * constructor. It also wraps several builders in factory classes that hold Metro providers and
 * call the matching provide function when invoked. TradingApiServices yields a CashierLauncher,
 * which feeds TopTradersRepository and HallOfFameRepository. FeatureToggle yields
 * TopTradersAvailabilityConfig, which together with TradingToolObserver and PaymentAvailability
 * yields TopTradersAvailability. HallOfFameRepository and TopTradersAvailability are then shared
 * inputs to the preloader, modal flow, checks, sync use case, presenter and controller. The object
 * keeps no state, so each call constructs a new object.
 */
package app.di3

import android.content.Context
import app.cookies.TradingApiServices
import app.core.functional.Provider
import app.di3.AppScope
import app.datetime.DateFormatter
import app.features.FeatureToggle
import app.flags.CashierLauncher
import app.flags.HallOfFameAvailabilityCheck
import app.flags.HallOfFameButtonPresenter
import app.flags.SocialAuthUseCase
import app.flags.TopTradersRepository
import app.flags.TopTradersSyncUseCase
import app.flags.TopTradersVOMapper
import app.hallOfFame.HallOfFameModalController
import app.hallOfFame.HallOfFameModalFlow
import app.hallOfFame.HallOfFameNotifier
import app.hallOfFame.data.HallOfFamePreloader
import app.hallOfFame.data.HallOfFamePreloaderImpl
import app.hallOfFame.data.HallOfFameRepository
import app.hallOfFame.data.HallOfFameStorage
import app.hallOfFame.data.UnseenHallOfFameUseCase
import app.ralnolio.ui.HallOfFameMediator
import app.ralnolio.ui.HallOfFameUiMapper
import dev.zacsweers.metro.Provider as InjectedValue
import app.leaderboard.toptraders.TraderDisplayFormatter
import app.navigation.MainNavigationPresenter
import app.payments.config.PaymentAvailability
import app.profile2.ProfileRepository2
import app.sheet.SheetController
import app.toptraders.availability.TopTradersAvailability
import app.toptraders.availability.TopTradersAvailabilityConfig
import app.tradingtools.TradingToolObserver
import app.validation.ExpirationValidator
import com.lorremex.trading.common.analitycs.HallOfFameAnalytics
import ui.visibility.HallOfFameButtonMapper

/**
 * Provides the hall of fame and top traders dependencies.
 */
object HallOfFameModule {

    /**
     * Builds a TraderDisplayFormatter from the context alone. The result is the
     * topTraderItemsMapper argument that provideTopTradersCache and provideTopTradersMapper
     * expect.
     */
    fun provideHallOfFameCache(
        context: Context,
    ): TraderDisplayFormatter {
        return TraderDisplayFormatter(context)
    }

    /**
     * Builds the HallOfFameUiMapper that provideHallOfFameMediator takes as hallOfFameMapper. The
     * arguments are passed by position in the order context, dateFormatter, topTraderItemsMapper,
     * which is the order the constructor must accept.
     */
    fun provideTopTradersCache(
        context: Context,
        dateFormatter: DateFormatter,
        topTraderItemsMapper: TraderDisplayFormatter,
    ): HallOfFameUiMapper {
        return HallOfFameUiMapper(
            context,
            dateFormatter,
            topTraderItemsMapper
        )
    }

    /**
     * Wraps a HallOfFamePreloader in a HallOfFamePreloaderImpl together with the AppScope and
     * TopTradersAvailability. The inner preloader comes from provideHallOfFamePreloaderSource, so
     * this provider sits one layer above that one.
     */
    fun provideHallOfFamePreloader(
        scope: AppScope,
        hallOfFamePreloader: HallOfFamePreloader,
        topTradersAvailabilityUseCase: TopTradersAvailability,
    ): HallOfFamePreloaderImpl {
        return HallOfFamePreloaderImpl(
            scope,
            hallOfFamePreloader,
            topTradersAvailabilityUseCase
        )
    }

    /**
     * Builds the inner HallOfFamePreloader from the repository only.
     * HallOfFamePreloaderFromRepositoryFactory routes through this function.
     */
    fun provideHallOfFamePreloaderSource(
        hallOfFameRepository: HallOfFameRepository,
    ): HallOfFamePreloader {
        return HallOfFamePreloader(
            hallOfFameRepository
        )
    }

    /**
     * Assembles HallOfFameMediator from six inputs, passed by position in declaration order. It
     * depends on the outputs of provideTopTradersUseCase, provideTopTradersCache,
     * provideHallOfFameRepository and provideUnseenHallOfFameUseCase, so each of those must be
     * resolvable before a mediator can be built.
     */
    fun provideHallOfFameMediator(
        topTradersUseCase: TopTradersSyncUseCase,
        hallOfFameMapper: HallOfFameUiMapper,
        hallOfFameRepository: HallOfFameRepository,
        unseenHallOfFameUseCase: UnseenHallOfFameUseCase,
        profileRepository: ProfileRepository2,
        hallOfFameAnalytics: HallOfFameAnalytics,
    ): HallOfFameMediator {
        return HallOfFameMediator(
            topTradersUseCase,
            hallOfFameMapper,
            hallOfFameRepository,
            unseenHallOfFameUseCase,
            profileRepository,
            hallOfFameAnalytics,
        )
    }

    /**
     * Builds UnseenHallOfFameUseCase from HallOfFameRepository alone. Its result feeds
     * provideHallOfFameMediator, provideHallOfFameAvailabilityUseCase and
     * provideHallOfFameButtonPresenter.
     */
    fun provideUnseenHallOfFameUseCase(
        hallOfFameRepository: HallOfFameRepository,
    ): UnseenHallOfFameUseCase {
        return UnseenHallOfFameUseCase(hallOfFameRepository)
    }

    /**
     * Returns a HallOfFameModalFlow built from the repository and TopTradersAvailability.
     * provideHallOfFameModalController receives it as hallOfFameNeedShowModalUseCase, and
     * HallOfFameAvailabilityUseCaseFactory routes through this function.
     */
    fun provideHallOfFameNeedShowModalUseCase(
        hallOfFameRepository: HallOfFameRepository,
        topTradersAvailabilityUseCase: TopTradersAvailability,
    ): HallOfFameModalFlow {
        return HallOfFameModalFlow(
            hallOfFameRepository,
            topTradersAvailabilityUseCase
        )
    }

    /**
     * Builds HallOfFameRepository from a SocialAuthUseCase, a CashierLauncher, a HallOfFameStorage
     * and an ExpirationValidator. The CashierLauncher comes from provideCashierLauncher, the same
     * source provideTopTradersRepository uses. Eight other providers in this module take this
     * repository, so its four inputs must resolve before most of the hall of fame graph can be
     * built.
     */
    fun provideHallOfFameRepository(
        hallOfFamePrefs: SocialAuthUseCase,
        topTradersLoader: CashierLauncher,
        hallOfFameStorage: HallOfFameStorage,
        expirationValidator: ExpirationValidator
    ): HallOfFameRepository {
        return HallOfFameRepository(
            hallOfFamePrefs,
            topTradersLoader,
            hallOfFameStorage,
            expirationValidator
        )
    }

    /**
     * Combines TopTradersAvailability with UnseenHallOfFameUseCase into a
     * HallOfFameAvailabilityCheck. HallOfFameAvailabilityCheckFactory builds it through this
     * function.
     */
    fun provideHallOfFameAvailabilityUseCase(
        topTradersAvailabilityUseCase: TopTradersAvailability,
        unseenHallOfFameUseCase: UnseenHallOfFameUseCase,
    ): HallOfFameAvailabilityCheck {
        return HallOfFameAvailabilityCheck(
            topTradersAvailabilityUseCase,
            unseenHallOfFameUseCase
        )
    }

    /**
     * Builds TopTradersSyncUseCase from both repositories plus TopTradersAvailability. The
     * mediator and the button presenter each take the result.
     */
    fun provideTopTradersUseCase(
        topTradersRepository: TopTradersRepository,
        hallOfFameRepository: HallOfFameRepository,
        topTradersAvailabilityUseCase: TopTradersAvailability,
    ): TopTradersSyncUseCase {
        return TopTradersSyncUseCase(
            topTradersRepository,
            hallOfFameRepository,
            topTradersAvailabilityUseCase,
        )
    }

    /**
     * Takes no inputs and only constructs a HallOfFameButtonMapper, which
     * provideHallOfFameButtonPresenter consumes.
     */
    fun provideHallOfFameButtonMapper(): HallOfFameButtonMapper {
        return HallOfFameButtonMapper()
    }

    /**
     * Returns a HallOfFameNotifier built from the analytics object and the repository, passed in
     * that order.
     */
    fun provideHallOfFameViewTracker(
        hallOfFameAnalytics: HallOfFameAnalytics,
        hallOfFameRepository: HallOfFameRepository,
    ): HallOfFameNotifier {
        return HallOfFameNotifier(
            hallOfFameAnalytics,
            hallOfFameRepository
        )
    }

    /**
     * Builds a TopTradersVOMapper from the same three inputs, in the same order, as
     * provideTopTradersCache. provideHallOfFameButtonPresenter takes the result as
     * topTradersMapper.
     */
    fun provideTopTradersMapper(
        context: Context,
        dateFormatter: DateFormatter,
        topTraderItemsMapper: TraderDisplayFormatter,
    ): TopTradersVOMapper {
        return TopTradersVOMapper(
            context,
            dateFormatter,
            topTraderItemsMapper
        )
    }

    /**
     * Derives TopTradersAvailabilityConfig from FeatureToggle alone. In this module,
     * provideTopTradersAvailability is the consumer of this config.
     */
    fun provideTopTradersAvailabilityConfig(
        featureToggle: FeatureToggle,
    ): TopTradersAvailabilityConfig {
        return TopTradersAvailabilityConfig(
            featureToggle
        )
    }

    /**
     * Assembles the button presenter from nine inputs passed by position; the
     * tabNavigationController argument is a MainNavigationPresenter. It draws on the outputs of
     * the unseen use case, both repositories, the VO mapper, the sync use case and the button
     * mapper providers, so it sits near the top of this module's chain.
     */
    fun provideHallOfFameButtonPresenter(
        unseenHallOfFameUseCase: UnseenHallOfFameUseCase,
        hallOfFameRepository: HallOfFameRepository,
        topTradersRepository: TopTradersRepository,
        topTradersMapper: TopTradersVOMapper,
        profileRepository: ProfileRepository2,
        topTradersUseCase: TopTradersSyncUseCase,
        hallOfFameButtonMapper: HallOfFameButtonMapper,
        tabNavigationController: MainNavigationPresenter,
        hallOfFameAnalytics: HallOfFameAnalytics,
    ): HallOfFameButtonPresenter {
        return HallOfFameButtonPresenter(
            unseenHallOfFameUseCase,
            hallOfFameRepository,
            topTradersRepository,
            topTradersMapper,
            profileRepository,
            topTradersUseCase,
            hallOfFameButtonMapper,
            tabNavigationController,
            hallOfFameAnalytics
        )
    }

    /**
     * Builds HallOfFameModalController from the AppScope, a SheetController, the
     * HallOfFameModalFlow produced by provideHallOfFameNeedShowModalUseCase, the repository and
     * the profile repository. HallOfFameModalControllerFactory routes through this function.
     */
    fun provideHallOfFameModalController(
        scope: AppScope,
        sheetController: SheetController,
        hallOfFameNeedShowModalUseCase: HallOfFameModalFlow,
        hallOfFameRepository: HallOfFameRepository,
        profileRepository: ProfileRepository2,
    ): HallOfFameModalController {
        return HallOfFameModalController(
            scope,
            sheetController,
            hallOfFameNeedShowModalUseCase,
            hallOfFameRepository,
            profileRepository
        )
    }

    /**
     * Wraps TradingApiServices in a CashierLauncher. HallOfFameRepository and TopTradersRepository
     * both receive this type under the parameter name topTradersLoader, and
     * TopTradersLoaderFactory delegates here.
     */
    fun provideCashierLauncher(
        apiServiceProvider: TradingApiServices,
    ): CashierLauncher {
        return CashierLauncher(
            apiServiceProvider
        )
    }

    /**
     * Builds TopTradersRepository from the CashierLauncher only.
     */
    fun provideTopTradersRepository(
        topTradersLoader: CashierLauncher,
    ): TopTradersRepository {
        return TopTradersRepository(
            topTradersLoader
        )
    }

    /**
     * Combines TradingToolObserver, PaymentAvailability and the config from
     * provideTopTradersAvailabilityConfig into TopTradersAvailability. That result is an input to
     * the preloader, modal flow, availability check and sync use case providers.
     */
    fun provideTopTradersAvailability(
        tradingToolObserver: TradingToolObserver,
        paymentsAvailabilityConfig: PaymentAvailability,
        topTradersAvailabilityConfig: TopTradersAvailabilityConfig,
    ): TopTradersAvailability {
        return TopTradersAvailability(
            tradingToolObserver,
            paymentsAvailabilityConfig,
            topTradersAvailabilityConfig
        )
    }

    // Each factory below resolves its inputs lazily and delegates to the matching provide method.
    class HallOfFamePreloaderFactory private constructor(
        private val scope: InjectedValue<AppScope>,
        private val hallOfFamePreloader: InjectedValue<HallOfFamePreloader>,
        private val topTradersAvailabilityUseCase: InjectedValue<TopTradersAvailability>,
    ) : Provider<HallOfFamePreloaderImpl> {

        /**
         * Each call resolves all three providers in declaration order and then builds a new
         * HallOfFamePreloaderImpl, because the provide function constructs a fresh object every
         * time. Nothing here keeps the result.
         */
        override fun invoke(): HallOfFamePreloaderImpl =
            newInstance(
                scope.invoke(),
                hallOfFamePreloader.invoke(),
                topTradersAvailabilityUseCase.invoke()
            )

        /**
         * newInstance takes already resolved values for direct construction, while create takes
         * providers and returns the factory. Because the constructor is private, create is the
         * only way to obtain a factory instance.
         */
        companion object {
            // @JvmStatic exposes newInstance as a static method on the enclosing class for Java
            // callers, in addition to the Companion accessor.
            @JvmStatic
            fun newInstance(
                scope: AppScope,
                hallOfFamePreloader: HallOfFamePreloader,
                topTradersAvailabilityUseCase: TopTradersAvailability,
            ): HallOfFamePreloaderImpl =
                HallOfFameModule.provideHallOfFamePreloader(
                    scope,
                    hallOfFamePreloader,
                    topTradersAvailabilityUseCase,
                )

            // Returns the factory typed as the app Provider interface, so callers see only invoke
            // and not the stored Metro providers.
            @JvmStatic
            fun create(
                scope: InjectedValue<AppScope>,
                hallOfFamePreloader: InjectedValue<HallOfFamePreloader>,
                topTradersAvailabilityUseCase: InjectedValue<TopTradersAvailability>,
            ): Provider<HallOfFamePreloaderImpl> =
                HallOfFamePreloaderFactory(
                    scope,
                    hallOfFamePreloader,
                    topTradersAvailabilityUseCase
                )
        }
    }

    /**
     * Produces the inner HallOfFamePreloader, which is the input HallOfFamePreloaderFactory needs
     * as hallOfFamePreloader.
     */
    class HallOfFamePreloaderFromRepositoryFactory private constructor(
        private val hallOfFameRepository: InjectedValue<HallOfFameRepository>,
    ) : Provider<HallOfFamePreloader> {

        /**
         * Resolves the repository provider on each call and builds a fresh preloader from it.
         */
        override fun invoke(): HallOfFamePreloader = newInstance(hallOfFameRepository.invoke())

        companion object {
            @JvmStatic
            fun newInstance(hallOfFameRepository: HallOfFameRepository): HallOfFamePreloader =
                HallOfFameModule.provideHallOfFamePreloaderSource(hallOfFameRepository)

            @JvmStatic
            fun create(hallOfFameRepository: InjectedValue<HallOfFameRepository>):
                Provider<HallOfFamePreloader> = HallOfFamePreloaderFromRepositoryFactory(
                    hallOfFameRepository,
                )
        }
    }

    /**
     * Holds one Metro provider for each repository input. None of them is resolved until invoke
     * runs, so creating this factory does not construct any of the four inputs.
     */
    class HallOfFameRepositoryFactory private constructor(
        private val hallOfFamePrefs: InjectedValue<SocialAuthUseCase>,
        private val topTradersLoader: InjectedValue<CashierLauncher>,
        private val hallOfFameStorage: InjectedValue<HallOfFameStorage>,
        private val expirationValidator: InjectedValue<ExpirationValidator>,
    ) : Provider<HallOfFameRepository> {

        /**
         * Resolves the four inputs in the order prefs, loader, storage, validator. If any provider
         * throws, the repository is not built and the exception propagates out of invoke.
         */
        override fun invoke(): HallOfFameRepository =
            newInstance(
                hallOfFamePrefs.invoke(),
                topTradersLoader.invoke(),
                hallOfFameStorage.invoke(),
                expirationValidator.invoke(),
            )

        companion object {
            @JvmStatic
            fun newInstance(
                hallOfFamePrefs: SocialAuthUseCase,
                topTradersLoader: CashierLauncher,
                hallOfFameStorage: HallOfFameStorage,
                expirationValidator: ExpirationValidator,
            ): HallOfFameRepository =
                HallOfFameModule.provideHallOfFameRepository(
                    hallOfFamePrefs,
                    topTradersLoader,
                    hallOfFameStorage,
                    expirationValidator,
                )

            // The four parameters have distinct provider types, so the compiler rejects a call
            // that passes them in the wrong order.
            @JvmStatic
            fun create(
                hallOfFamePrefs: InjectedValue<SocialAuthUseCase>,
                topTradersLoader: InjectedValue<CashierLauncher>,
                hallOfFameStorage: InjectedValue<HallOfFameStorage>,
                expirationValidator: InjectedValue<ExpirationValidator>,
            ): Provider<HallOfFameRepository> = HallOfFameRepositoryFactory(
                hallOfFamePrefs,
                topTradersLoader,
                hallOfFameStorage,
                expirationValidator,
            )
        }
    }

    /**
     * Yields a HallOfFameModalFlow by way of provideHallOfFameNeedShowModalUseCase.
     * HallOfFameAvailabilityCheck instances come from HallOfFameAvailabilityCheckFactory further
     * down.
     */
    class HallOfFameAvailabilityUseCaseFactory private constructor(
        private val hallOfFameRepository: InjectedValue<HallOfFameRepository>,
        private val topTradersAvailabilityUseCase: InjectedValue<TopTradersAvailability>,
    ) : Provider<HallOfFameModalFlow> {

        /**
         * Resolves the repository before the availability provider, then builds a new modal flow
         * on every call.
         */
        override fun invoke(): HallOfFameModalFlow =
            newInstance(
                hallOfFameRepository.invoke(),
                topTradersAvailabilityUseCase.invoke(),
            )

        companion object {
            @JvmStatic
            fun newInstance(
                hallOfFameRepository: HallOfFameRepository,
                topTradersAvailabilityUseCase: TopTradersAvailability,
            ): HallOfFameModalFlow =
                HallOfFameModule.provideHallOfFameNeedShowModalUseCase(
                    hallOfFameRepository,
                    topTradersAvailabilityUseCase,
                )

            @JvmStatic
            fun create(
                hallOfFameRepository: InjectedValue<HallOfFameRepository>,
                topTradersAvailabilityUseCase: InjectedValue<TopTradersAvailability>,
            ): Provider<HallOfFameModalFlow> = HallOfFameAvailabilityUseCaseFactory(
                hallOfFameRepository,
                topTradersAvailabilityUseCase,
            )
        }
    }

    /**
     * Wraps the single repository provider that UnseenHallOfFameUseCase needs.
     */
    class UnseenHallOfFameUseCaseFactory private constructor(
        private val hallOfFameRepository: InjectedValue<HallOfFameRepository>,
    ) : Provider<UnseenHallOfFameUseCase> {

        /**
         * Each invoke yields a new use case. Whether the repository it receives is shared with
         * other objects depends on what the injected provider returns.
         */
        override fun invoke(): UnseenHallOfFameUseCase = newInstance(hallOfFameRepository.invoke())

        companion object {
            @JvmStatic
            fun newInstance(hallOfFameRepository: HallOfFameRepository):
                UnseenHallOfFameUseCase =
                HallOfFameModule.provideUnseenHallOfFameUseCase(hallOfFameRepository)

            @JvmStatic
            fun create(hallOfFameRepository: InjectedValue<HallOfFameRepository>):
                Provider<UnseenHallOfFameUseCase> = UnseenHallOfFameUseCaseFactory(
                hallOfFameRepository,
            )
        }
    }

    /**
     * Supplies the CashierLauncher. TopTradersRepositoryFactory and HallOfFameRepositoryFactory
     * both take a provider of this type as topTradersLoader.
     */
    class TopTradersLoaderFactory private constructor(
        private val apiServiceProvider: InjectedValue<TradingApiServices>,
    ) : Provider<CashierLauncher> {

        /**
         * Builds a new CashierLauncher from the resolved TradingApiServices each time it is
         * called.
         */
        override fun invoke(): CashierLauncher = newInstance(apiServiceProvider.invoke())

        companion object {
            @JvmStatic
            fun newInstance(apiServiceProvider: TradingApiServices): CashierLauncher =
                HallOfFameModule.provideCashierLauncher(apiServiceProvider)

            @JvmStatic
            fun create(apiServiceProvider: InjectedValue<TradingApiServices>):
                Provider<CashierLauncher> = TopTradersLoaderFactory(
                apiServiceProvider,
            )
        }
    }

    /**
     * Wraps the CashierLauncher provider needed to build TopTradersRepository.
     */
    class TopTradersRepositoryFactory private constructor(
        private val topTradersLoader: InjectedValue<CashierLauncher>,
    ) : Provider<TopTradersRepository> {

        /**
         * The loader provider is invoked only here, not when the factory is created.
         */
        override fun invoke(): TopTradersRepository = newInstance(topTradersLoader.invoke())

        companion object {
            @JvmStatic
            fun newInstance(topTradersLoader: CashierLauncher): TopTradersRepository =
                HallOfFameModule.provideTopTradersRepository(topTradersLoader)

            @JvmStatic
            fun create(topTradersLoader: InjectedValue<CashierLauncher>):
                Provider<TopTradersRepository> = TopTradersRepositoryFactory(
                topTradersLoader,
            )
        }
    }

    /**
     * Stores five providers, one for each constructor argument of HallOfFameModalController. This
     * includes the HallOfFameModalFlow provider, which HallOfFameAvailabilityUseCaseFactory can
     * supply.
     */
    class HallOfFameModalControllerFactory private constructor(
        private val scope: InjectedValue<AppScope>,
        private val sheetController: InjectedValue<SheetController>,
        private val hallOfFameNeedShowModalUseCase: InjectedValue<HallOfFameModalFlow>,
        private val hallOfFameRepository: InjectedValue<HallOfFameRepository>,
        private val profileRepository: InjectedValue<ProfileRepository2>,
    ) : Provider<HallOfFameModalController> {

        /**
         * Resolves scope, sheet controller, modal flow, repository and profile repository in that
         * order before building the controller.
         */
        override fun invoke(): HallOfFameModalController =
            newInstance(
                scope.invoke(),
                sheetController.invoke(),
                hallOfFameNeedShowModalUseCase.invoke(),
                hallOfFameRepository.invoke(),
                profileRepository.invoke(),
            )

        companion object {
            @JvmStatic
            fun newInstance(
                scope: AppScope,
                sheetController: SheetController,
                hallOfFameNeedShowModalUseCase: HallOfFameModalFlow,
                hallOfFameRepository: HallOfFameRepository,
                profileRepository: ProfileRepository2,
            ): HallOfFameModalController =
                HallOfFameModule.provideHallOfFameModalController(
                    scope,
                    sheetController,
                    hallOfFameNeedShowModalUseCase,
                    hallOfFameRepository,
                    profileRepository,
                )

            // Like the other create methods, it stores the providers without invoking them. Any
            // failure while building an input therefore surfaces later, when invoke is called.
            @JvmStatic
            fun create(
                scope: InjectedValue<AppScope>,
                sheetController: InjectedValue<SheetController>,
                hallOfFameNeedShowModalUseCase: InjectedValue<HallOfFameModalFlow>,
                hallOfFameRepository: InjectedValue<HallOfFameRepository>,
                profileRepository: InjectedValue<ProfileRepository2>,
            ): Provider<HallOfFameModalController> = HallOfFameModalControllerFactory(
                scope,
                sheetController,
                hallOfFameNeedShowModalUseCase,
                hallOfFameRepository,
                profileRepository,
            )
        }
    }

    /**
     * Wraps the FeatureToggle provider for TopTradersAvailabilityConfig, which
     * TopTradersAvailabilityFactory takes as its third input.
     */
    class TopTradersAvailabilityConfigFactory private constructor(
        private val featureToggle: InjectedValue<FeatureToggle>,
    ) : Provider<TopTradersAvailabilityConfig> {

        /**
         * Builds a new config from the resolved FeatureToggle on each call.
         */
        override fun invoke(): TopTradersAvailabilityConfig = newInstance(featureToggle.invoke())

        companion object {
            @JvmStatic
            fun newInstance(featureToggle: FeatureToggle): TopTradersAvailabilityConfig =
                HallOfFameModule.provideTopTradersAvailabilityConfig(featureToggle)

            @JvmStatic
            fun create(featureToggle: InjectedValue<FeatureToggle>):
                Provider<TopTradersAvailabilityConfig> = TopTradersAvailabilityConfigFactory(
                featureToggle,
            )
        }
    }

    /**
     * Combines three providers. Its config input can come from
     * TopTradersAvailabilityConfigFactory.
     */
    class TopTradersAvailabilityFactory private constructor(
        private val tradingToolObserver: InjectedValue<TradingToolObserver>,
        private val paymentsAvailabilityConfig: InjectedValue<PaymentAvailability>,
        private val topTradersAvailabilityConfig: InjectedValue<TopTradersAvailabilityConfig>,
    ) : Provider<TopTradersAvailability> {

        /**
         * Resolves observer, payment availability and config in that order, then builds a new
         * TopTradersAvailability.
         */
        override fun invoke(): TopTradersAvailability =
            newInstance(
                tradingToolObserver.invoke(),
                paymentsAvailabilityConfig.invoke(),
                topTradersAvailabilityConfig.invoke()
            )

        companion object {
            @JvmStatic
            fun newInstance(
                tradingToolObserver: TradingToolObserver,
                paymentsAvailabilityConfig: PaymentAvailability,
                topTradersAvailabilityConfig: TopTradersAvailabilityConfig,
            ): TopTradersAvailability =
                HallOfFameModule.provideTopTradersAvailability(
                    tradingToolObserver,
                    paymentsAvailabilityConfig,
                    topTradersAvailabilityConfig,
                )

            // Returns the factory typed as the app Provider, storing the three providers without
            // resolving them.
            @JvmStatic
            fun create(
                tradingToolObserver: InjectedValue<TradingToolObserver>,
                paymentsAvailabilityConfig: InjectedValue<PaymentAvailability>,
                topTradersAvailabilityConfig: InjectedValue<TopTradersAvailabilityConfig>,
            ): Provider<TopTradersAvailability> = TopTradersAvailabilityFactory(
                tradingToolObserver,
                paymentsAvailabilityConfig,
                topTradersAvailabilityConfig,
            )
        }
    }

    /**
     * Builds HallOfFameAvailabilityCheck from TopTradersAvailability and UnseenHallOfFameUseCase
     * providers. Those match the outputs of TopTradersAvailabilityFactory and
     * UnseenHallOfFameUseCaseFactory.
     */
    class HallOfFameAvailabilityCheckFactory private constructor(
        private val topTradersAvailabilityUseCase: InjectedValue<TopTradersAvailability>,
        private val unseenHallOfFameUseCase: InjectedValue<UnseenHallOfFameUseCase>,
    ) : Provider<HallOfFameAvailabilityCheck> {

        /**
         * Resolves availability first, then the unseen use case, and constructs a fresh check on
         * each call.
         */
        override fun invoke(): HallOfFameAvailabilityCheck =
            newInstance(
                topTradersAvailabilityUseCase.invoke(),
                unseenHallOfFameUseCase.invoke(),
            )

        companion object {
            // Direct construction path for callers that already hold both values, so no provider
            // is involved.
            @JvmStatic
            fun newInstance(
                topTradersAvailabilityUseCase: TopTradersAvailability,
                unseenHallOfFameUseCase: UnseenHallOfFameUseCase,
            ): HallOfFameAvailabilityCheck =
                HallOfFameModule.provideHallOfFameAvailabilityUseCase(
                    topTradersAvailabilityUseCase,
                    unseenHallOfFameUseCase,
                )

            @JvmStatic
            fun create(
                topTradersAvailabilityUseCase: InjectedValue<TopTradersAvailability>,
                unseenHallOfFameUseCase: InjectedValue<UnseenHallOfFameUseCase>,
            ): Provider<HallOfFameAvailabilityCheck> = HallOfFameAvailabilityCheckFactory(
                topTradersAvailabilityUseCase,
                unseenHallOfFameUseCase,
            )
        }
    }
}
