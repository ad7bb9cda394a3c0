/*
 * Wires the lottery feature's objects for a dependency graph built on the Provider and Factory
 * types from dev.zacsweers.metro. Each plain create function calls one constructor with named
 * arguments. Most have a nested factory that keeps one Provider per dependency and, on each
 * invoke(), pulls fresh values from those Providers and passes them to the companion create, which
 * forwards to the matching create function. Data enters from LotteryRepository and RemoteConfig:
 * LotteryUseCase feeds LotteryTranslations, which, with the feature flag and ConversionFilter,
 * feeds the availability checker and the translations refresher. LotteryImageUrlBuilder feeds
 * several mappers, and LotteryScreenMapper combines them. No factory caches a result, so object
 * sharing is decided entirely by the Providers handed in; createLottery and
 * createLotteryDataSource have no nested factory.
 */
package cyvevik

import kotlinx.coroutines.CoroutineScope
import android.content.Context
import com.lorremex.trading.modules.lottery.LotteryAvailabilityChecker
import com.lorremex.trading.modules.lottery.LotteryFeatureFlag as LotteryAvailabilityConfig
import com.lorremex.trading.modules.lottery.LotteryImageUrlBuilder
import com.lorremex.trading.modules.lottery.LotteryLinkOpener
import com.lorremex.trading.modules.lottery.LotteryPreloadCoordinator
import com.lorremex.trading.modules.lottery.LotteryRepository
import com.lorremex.trading.modules.lottery.LotteryTranslationsRefresher
import com.lorremex.trading.modules.lottery.LotteryUseCase
import com.lorremex.trading.modules.lottery.UnseenLotteryCounter
import app.common.ChromeCustomTabController
import app.datetime.DateFormatter
import app.datetime.TimerFormatter
import dev.zacsweers.metro.internal.Factory
import dortavio.DortaVioMapper
import app.lottery.ui.LotteryActionButtonMapper
import app.lottery.ui.LotteryDatesMapper
import app.lottery.ui.LotteryHeaderMapper
import app.lottery.ui.LotteryMapper
import app.lottery.ui.LotteryMediaMapper
import app.lottery.ui.LotteryScreenMapper
import app.lottery.ui.LotteryTimerMapper
import app.money.MoneyFormatter
import app.payments.config.PaymentAvailability
import app.remoteconfig.RemoteConfig
import app.logo.ServerTimeProvider
import lottery.ticketgroups.LotteryTicketGroupsMapper
import raltaro.LotteryTicketItemMapper
import raltaro.RaltaRoMapper
import app.install.ConversionFilter
import app.lottery.LotteryTranslations
import app.lottery.TranslationsRepository
import dev.zacsweers.metro.Provider
import app.lottery.state.UiStateMapper
import WebHostConfig.WebHostProvider

/**
 * Holds no state of its own; every member is either a pure construction function or a factory
 * type. The nested factories call these functions unqualified from their companions, so renaming a
 * create function means updating the matching companion create.
 */
internal object LotteryModule {

    /**
     * Returns LotteryAvailabilityChecker. The argument named trafficTypeUseCase is a
     * ConversionFilter, it is the same ConversionFilter type that createLotteryPreLoader
     * takes. A LotteryTranslations is required, so createTranslationsUseCase, and
     * createLotteryUseCase before it, must have produced their results first.
     */
    fun createLottery(
        serverTimeProvider: ServerTimeProvider,
        lotteryRepository: LotteryUseCase,
        trafficTypeUseCase: ConversionFilter,
        lotteryAvailabilityConfig: LotteryAvailabilityConfig,
        paymentsAvailabilityUseCase: PaymentAvailability,
        lotteryTranslationsUseCase: LotteryTranslations,
    ): LotteryAvailabilityChecker = LotteryAvailabilityChecker(
        serverTimeProvider = serverTimeProvider,
        lotteryRepository = lotteryRepository,
        trafficTypeUseCase = trafficTypeUseCase,
        lotteryAvailabilityConfig = lotteryAvailabilityConfig,
        paymentsAvailabilityUseCase = paymentsAvailabilityUseCase,
        lotteryTranslationsUseCase = lotteryTranslationsUseCase,
    )

    /**
     * Takes a LotteryUseCase, not a LotteryRepository, despite the parameter name, so it can only
     * be built after createLotteryUseCase. With no nested factory, callers must invoke it
     * directly.
     */
    fun createLotteryDataSource(lotteryRepository: LotteryUseCase): UnseenLotteryCounter =
        UnseenLotteryCounter(lotteryRepository = lotteryRepository)

    /**
     * This is the only function that accepts a LotteryRepository. Every other lottery object here
     * that needs data, including the counter, the translations, the refresher and the availability
     * checker, reaches the repository through the LotteryUseCase returned here.
     */
    fun createLotteryUseCase(lotteryRepository: LotteryRepository): LotteryUseCase =
        LotteryUseCase(
            lotteryRepository = lotteryRepository,
        )

    /**
     * The result is the value createLotteryScreenMapper expects as lotteryPrizesMapper.
     * PrizesMapperFactory is the factory that wraps this function.
     */
    fun createPrizesMapper(lotteryImageMapper: LotteryImageUrlBuilder): LotteryMediaMapper =
        LotteryMediaMapper(
            lotteryImageMapper = lotteryImageMapper,
        )

    /**
     * The LotteryTicketItemMapper passed as raltaRoMapper comes from
     * createTicketItemMapper, so that mapper is built before this one.
     */
    fun createTicketsInfoMapper(
        moneyFormatter: MoneyFormatter,
        raltaRoMapper: LotteryTicketItemMapper
    ): RaltaRoMapper =
        RaltaRoMapper(
            moneyFormatter = moneyFormatter,
            raltaRoMapper = raltaRoMapper
        )

    /**
     * The same LotteryImageUrlBuilder type also goes to createPrizesMapper, createLotteryMapper
     * and createActionImageMapper. The result is consumed twice: by createTicketsInfoMapper, and
     * by createLotteryScreenMapper as raltaRoMapper. TicketsMapperFactory wraps it and obtains the
     * four inputs in the order listed here.
     */
    fun createTicketItemMapper(
        context: Context,
        dateFormatter: DateFormatter,
        moneyFormatter: MoneyFormatter,
        lotteryImageMapper: LotteryImageUrlBuilder
    ): LotteryTicketItemMapper =
        LotteryTicketItemMapper(
            context = context,
            dateFormatter = dateFormatter,
            moneyFormatter = moneyFormatter,
            lotteryImageMapper = lotteryImageMapper
        )

    /**
     * The return type is inferred from the constructor call, and DatesMapperFactory's declared
     * Factory<LotteryDatesMapper> depends on that inference. The DateFormatter is passed
     * positionally as the only argument.
     */
    fun createDatesMapper(dateFormatter: DateFormatter) = LotteryDatesMapper(dateFormatter)

    /**
     * The CoroutineScope is handed straight to LotteryTranslations, so the lifetime of that scope
     * bounds whatever work LotteryTranslations launches in it. The result is an input to both
     * createLottery and createLotteryPreLoader.
     */
    fun createTranslationsUseCase(
        scope: CoroutineScope,
        lotteryUseCase: LotteryUseCase,
        lotteryTranslationsRepository: TranslationsRepository,
        context: Context
    ): LotteryTranslations =
        LotteryTranslations(
            scope = scope,
            lotteryUseCase = lotteryUseCase,
            lotteryTranslationsRepository = lotteryTranslationsRepository,
            context = context
        )

    /**
     * Returns LotteryMapper. createLotteryScreenMapper takes this as raltaRoInfoMapper.
     */
    fun createLotteryMapper(lotteryImageMapper: LotteryImageUrlBuilder) = LotteryMapper(lotteryImageMapper)

    /**
     * Takes no dependencies. TimerMapperProviderFactory calls this on every invoke() instead of
     * keeping a result.
     */
    fun createTimerMapper() = LotteryTimerMapper()

    /**
     * Despite the name, this returns LotteryHeaderMapper, the value createLotteryScreenMapper
     * takes as lotteryHeaderMapper. HeaderMapperFactory, not ActionImageMapperFactory, is the
     * factory that calls it.
     */
    fun createActionImageMapper(lotteryImageMapper: LotteryImageUrlBuilder) = LotteryHeaderMapper(lotteryImageMapper)

    /**
     * LotteryAvailabilityConfig is the import alias for LotteryFeatureFlag, so this builds a
     * LotteryFeatureFlag from RemoteConfig. That one type is what both createLottery and
     * createLotteryPreLoader take as lotteryAvailabilityConfig.
     */
    fun createLotteryConfig(remoteConfigLoader: RemoteConfig) = LotteryAvailabilityConfig(remoteConfigLoader)

    /**
     * Takes no inputs, and no other create function here consumes its result. EmptyResourceFactory
     * is the only wrapper around it.
     */
    fun createTicketGroupsMapper() = LotteryTicketGroupsMapper()

    /**
     * raltaRoInfoMapper is typed LotteryMapper and raltaRoMapper is typed
     * LotteryTicketItemMapper. Match arguments by type: RaltaRoMapper, despite the similar
     * name, is not an input here.
     */
    fun createLotteryScreenMapper(
        serverTimeProvider: ServerTimeProvider,
        timerFormatter: TimerFormatter,
        lotteryHeaderMapper: LotteryHeaderMapper,
        lotteryTimerMapper: LotteryTimerMapper,
        raltaRoInfoMapper: LotteryMapper,
        lotteryPrizesMapper: LotteryMediaMapper,
        lotteryDatesMapper: LotteryDatesMapper,
        raltaRoMapper: LotteryTicketItemMapper,
        lotteryActionButtonMapper: LotteryActionButtonMapper
    ) = LotteryScreenMapper(
        serverTimeProvider = serverTimeProvider,
        timerFormatter = timerFormatter,
        lotteryHeaderMapper = lotteryHeaderMapper,
        lotteryTimerMapper = lotteryTimerMapper,
        raltaRoInfoMapper = raltaRoInfoMapper,
        lotteryPrizesMapper = lotteryPrizesMapper,
        lotteryDatesMapper = lotteryDatesMapper,
        raltaRoMapper = raltaRoMapper,
        lotteryActionButtonMapper = lotteryActionButtonMapper
    )

    /**
     * Returns LotteryTranslationsRefresher. It takes the same LotteryUseCase, flag,
     * LotteryTranslations and ConversionFilter types as createLottery, minus the server time and
     * payment inputs. Its result is the lotteryPreLoader that createPreLoaderViewModel needs, so
     * it must be built before that.
     */
    fun createLotteryPreLoader(
        lotteryUseCase: LotteryUseCase,
        lotteryAvailabilityConfig: LotteryAvailabilityConfig,
        lotteryTranslationsUseCase: LotteryTranslations,
        trafficTypeUseCase: ConversionFilter
    ) = LotteryTranslationsRefresher(
        lotteryUseCase = lotteryUseCase,
        lotteryAvailabilityConfig = lotteryAvailabilityConfig,
        lotteryTranslationsUseCase = lotteryTranslationsUseCase,
        trafficTypeUseCase = trafficTypeUseCase
    )

    /**
     * Last step of the preload chain: LotteryRepository, then LotteryUseCase, then
     * LotteryTranslations, then LotteryTranslationsRefresher, then this coordinator. The scope
     * given here and the one given to createTranslationsUseCase are separate parameters, so
     * whether they are the same object is up to the caller.
     */
    fun createPreLoaderViewModel(
        scope: CoroutineScope,
        lotteryPreLoader: LotteryTranslationsRefresher
    ) = LotteryPreloadCoordinator(scope = scope, lotteryPreLoader = lotteryPreLoader)

    /**
     * Depends on none of the other lottery objects built in this module. Only the web host source
     * and the custom tab controller go in.
     */
    fun createLotteryWebLink(
        webHostProvider: WebHostProvider,
        customTabController: ChromeCustomTabController
    ): LotteryLinkOpener = LotteryLinkOpener(
        webHostProvider = webHostProvider,
        customTabController = customTabController
    )

    /**
     * Returns DortaVioMapper. HeaderInfoFactory builds through here.
     */
    fun createHeaderInfo(
        context: Context,
        moneyFormatter: MoneyFormatter,
        dateFormatter: DateFormatter
    ): DortaVioMapper {
        // Uses a block body with an explicit return type. It behaves the same as the
        // expression-bodied functions above.
        return DortaVioMapper(
            context = context,
            moneyFormatter = moneyFormatter,
            dateFormatter = dateFormatter
        )
    }

    /**
     * Returns UiStateMapper from the same MoneyFormatter and DateFormatter types used by the
     * ticket item mapper and DortaVioMapper. No other create function in this object takes its
     * result.
     */
    fun createFormattedTickets(
        moneyFormatter: MoneyFormatter,
        dateFormatter: DateFormatter
    ): UiStateMapper = UiStateMapper(
        moneyFormatter = moneyFormatter,
        dateFormatter = dateFormatter
    )

    /**
     * Takes no inputs. Its result is the lotteryActionButtonMapper argument of
     * createLotteryScreenMapper.
     */
    fun createActionButtonMapper() = LotteryActionButtonMapper()

    /**
     * The private constructor means instances come only from createProvider. It holds the
     * Provider, not a LotteryRepository, so each invoke() calls it again and returns a new
     * LotteryUseCase. Callers that need one shared LotteryUseCase must keep the result themselves.
     * The other class factories below follow this same shape.
     */
    class LotteryUseCaseFactory private constructor(
        lotteryRepository: Provider<LotteryRepository>,
    ) : Factory<LotteryUseCase> {
        // The constructor parameter is not a property, so this field is the only place the
        // Provider is kept for later invoke() calls.
        private val lotteryRepositoryProvider: Provider<LotteryRepository> = lotteryRepository

        // The Provider is called inside invoke(), not at construction. A failure in building the
        // LotteryRepository therefore surfaces only when a LotteryUseCase is first requested.
        override operator fun invoke(): LotteryUseCase =
            create(lotteryRepository = lotteryRepositoryProvider.invoke())

        companion object {
            // With @JvmStatic, Java callers can use LotteryUseCaseFactory.create directly as a
            // static method. It skips Providers entirely, for callers that already hold a
            // LotteryRepository.
            @JvmStatic
            fun create(lotteryRepository: LotteryRepository) =
                createLotteryUseCase(lotteryRepository)

            // This is the only way to obtain the class, and the return type is the Factory
            // interface. Callers therefore cannot depend on LotteryUseCaseFactory itself.
            @JvmStatic
            fun createProvider(lotteryRepository: Provider<LotteryRepository>):
                    Factory<LotteryUseCase> =
                LotteryUseCaseFactory(lotteryRepository)
        }
    }

    /**
     * Produces LotteryMediaMapper from one LotteryImageUrlBuilder Provider, following the same
     * store, invoke and forward shape.
     */
    class PrizesMapperFactory private constructor(
        lotteryImageMapper: Provider<LotteryImageUrlBuilder>,
    ) : Factory<LotteryMediaMapper> {
        private val lotteryImageMapperProvider: Provider<LotteryImageUrlBuilder> =
            lotteryImageMapper

        /**
         * Each call pulls a LotteryImageUrlBuilder and builds a fresh mapper through
         * createPrizesMapper. It keeps nothing between calls.
         */
        override operator fun invoke(): LotteryMediaMapper =
            create(lotteryImageMapper = lotteryImageMapperProvider.invoke())

        companion object {
            @JvmStatic
            fun create(lotteryImageMapper: LotteryImageUrlBuilder) =
                createPrizesMapper(lotteryImageMapper)

            @JvmStatic
            fun createProvider(lotteryImageMapper:
                               Provider<LotteryImageUrlBuilder>):
                    Factory<LotteryMediaMapper> =
                PrizesMapperFactory(lotteryImageMapper)
        }
    }

    /**
     * Produces RaltaRoMapper. On each invoke() the MoneyFormatter is obtained before the
     * LotteryTicketItemMapper, matching argument order. The item mapper obtained here is
     * independent of any LotteryTicketItemMapper given to createLotteryScreenMapper unless its
     * Provider returns the same object.
     */
    class TicketsInfoMapperFactory private constructor(
        moneyFormatter: Provider<MoneyFormatter>,
        raltaRoMapper: Provider<LotteryTicketItemMapper>,
    ) : Factory<RaltaRoMapper> {
        private val moneyFormatterProvider: Provider<MoneyFormatter> = moneyFormatter

        private val raltaRoMapperProvider: Provider<LotteryTicketItemMapper> =
            raltaRoMapper

        /**
         * Kotlin evaluates these named arguments in the order written. The MoneyFormatter Provider
         * therefore runs first, and a failure there means the item mapper Provider is never
         * called.
         */
        override operator fun invoke(): RaltaRoMapper =
            create(
                moneyFormatter = moneyFormatterProvider.invoke(),
                raltaRoMapper = raltaRoMapperProvider.invoke()
            )

        companion object {
            @JvmStatic
            fun create(moneyFormatter: MoneyFormatter, raltaRoMapper: LotteryTicketItemMapper) =
                createTicketsInfoMapper(moneyFormatter, raltaRoMapper)

            @JvmStatic
            fun createProvider(
                moneyFormatter: Provider<MoneyFormatter>,
                raltaRoMapper: Provider<LotteryTicketItemMapper>
            ):
                    Factory<RaltaRoMapper> =
                TicketsInfoMapperFactory(moneyFormatter, raltaRoMapper)
        }
    }

    /**
     * Produces LotteryTicketItemMapper, the object TicketsInfoMapperFactory and
     * LotteryViewModelFactory each take through their own Provider. Those two factories share an
     * instance only if the Providers passed to them return one.
     */
    class TicketsMapperFactory private constructor(
        context: Provider<Context>,
        dateFormatter: Provider<DateFormatter>,
        moneyFormatter: Provider<MoneyFormatter>,
        lotteryImageMapper: Provider<LotteryImageUrlBuilder>,
    ) : Factory<LotteryTicketItemMapper> {
        private val contextProvider: Provider<Context> = context

        private val dateFormatterProvider: Provider<DateFormatter> = dateFormatter

        private val moneyFormatterProvider: Provider<MoneyFormatter> = moneyFormatter

        private val lotteryImageMapperProvider: Provider<LotteryImageUrlBuilder> = lotteryImageMapper

        /**
         * Providers are invoked in the order context, date formatter, money formatter, image
         * builder. This matches the parameter order of createTicketItemMapper.
         */
        override operator fun invoke(): LotteryTicketItemMapper =
            create(
                context = contextProvider.invoke(),
                dateFormatter = dateFormatterProvider.invoke(),
                moneyFormatter = moneyFormatterProvider.invoke(),
                lotteryImageMapper = lotteryImageMapperProvider.invoke()
            )

        companion object {
            // Forwards positionally. If createTicketItemMapper's parameters were reordered, this
            // call would stop type-checking, because each of the four arguments has a different
            // type.
            @JvmStatic
            fun create(
                context: Context,
                dateFormatter: DateFormatter,
                moneyFormatter: MoneyFormatter,
                lotteryImageMapper: LotteryImageUrlBuilder
            ) =
                createTicketItemMapper(context, dateFormatter, moneyFormatter, lotteryImageMapper)

            @JvmStatic
            fun createProvider(
                context: Provider<Context>,
                dateFormatter: Provider<DateFormatter>,
                moneyFormatter: Provider<MoneyFormatter>,
                lotteryImageMapper: Provider<LotteryImageUrlBuilder>
            ):
                    Factory<LotteryTicketItemMapper> =
                TicketsMapperFactory(context, dateFormatter, moneyFormatter, lotteryImageMapper)
        }
    }

    /**
     * Produces LotteryDatesMapper. Like every class factory here, it stores its Provider and calls
     * it once per invoke().
     */
    class DatesMapperFactory private constructor(
        dateFormatter: Provider<DateFormatter>,
    ) : Factory<LotteryDatesMapper> {
        private val dateFormatterProvider: Provider<DateFormatter> = dateFormatter

        override operator fun invoke(): LotteryDatesMapper = create(dateFormatter = dateFormatterProvider.invoke())

        companion object {
            @JvmStatic
            fun create(dateFormatter: DateFormatter) = createDatesMapper(dateFormatter)

            @JvmStatic
            fun createProvider(dateFormatter: Provider<DateFormatter>):
                    Factory<LotteryDatesMapper> =
                DatesMapperFactory(dateFormatter)
        }
    }

    /**
     * Each invoke() also invokes the LotteryUseCase Provider. Whether this LotteryTranslations
     * shares its LotteryUseCase with the refresher or the availability checker therefore depends
     * on what that returns each time.
     */
    class LotteryTranslationsFactory private constructor(
        scope: Provider<CoroutineScope>,
        lotteryUseCase: Provider<LotteryUseCase>,
        lotteryTranslationsRepository: Provider<TranslationsRepository>,
        context: Provider<Context>,
    ) : Factory<LotteryTranslations> {
        private val scopeProvider: Provider<CoroutineScope> = scope

        private val lotteryUseCaseProvider: Provider<LotteryUseCase> = lotteryUseCase

        private val lotteryTranslationsRepositoryProvider: Provider<TranslationsRepository> =
            lotteryTranslationsRepository

        private val contextProvider: Provider<Context> = context

        /**
         * Four Provider calls are made per invoke(), in the order scope, use case, repository,
         * context. A Provider that builds a new CoroutineScope each time therefore gives each
         * LotteryTranslations its own scope.
         */
        override operator fun invoke(): LotteryTranslations =
            create(
                scope = scopeProvider.invoke(),
                lotteryUseCase = lotteryUseCaseProvider.invoke(),
                lotteryTranslationsRepository = lotteryTranslationsRepositoryProvider.invoke(),
                context = contextProvider.invoke()
            )

        companion object {
            @JvmStatic
            fun create(
                scope: CoroutineScope,
                lotteryUseCase: LotteryUseCase,
                lotteryTranslationsRepository: TranslationsRepository,
                context: Context
            ) =
                createTranslationsUseCase(
                    scope,
                    lotteryUseCase,
                    lotteryTranslationsRepository,
                    context
                )

            @JvmStatic
            fun createProvider(
                scope: Provider<CoroutineScope>,
                lotteryUseCase: Provider<LotteryUseCase>,
                lotteryTranslationsRepository: Provider<TranslationsRepository>,
                context: Provider<Context>
            ):
                    Factory<LotteryTranslations> =
                LotteryTranslationsFactory(scope, lotteryUseCase, lotteryTranslationsRepository, context)
        }
    }

    /**
     * Despite the name, this produces LotteryMapper through createLotteryMapper. It is the value
     * LotteryViewModelFactory expects as raltaRoInfoMapper, not a header mapper.
     */
    class ActionImageMapperFactory private constructor(
        lotteryImageMapper: Provider<LotteryImageUrlBuilder>,
    ) : Factory<LotteryMapper> {
        private val lotteryImageMapperProvider: Provider<LotteryImageUrlBuilder> =
            lotteryImageMapper

        override operator fun invoke(): LotteryMapper =
            create(lotteryImageMapper = lotteryImageMapperProvider.invoke())

        companion object {
            @JvmStatic
            fun create(lotteryImageMapper: LotteryImageUrlBuilder) =
                createLotteryMapper(lotteryImageMapper)

            @JvmStatic
            fun createProvider(lotteryImageMapper:
                               Provider<LotteryImageUrlBuilder>):
                    Factory<LotteryMapper> =
                ActionImageMapperFactory(lotteryImageMapper)
        }
    }

    /**
     * Produces LotteryHeaderMapper through createActionImageMapper. Pair it with the
     * lotteryHeaderMapper slot of LotteryViewModelFactory, not with ActionImageMapperFactory's
     * output.
     */
    class HeaderMapperFactory private constructor(
        lotteryImageMapper: Provider<LotteryImageUrlBuilder>,
    ) : Factory<LotteryHeaderMapper> {
        private val lotteryImageMapperProvider: Provider<LotteryImageUrlBuilder> =
            lotteryImageMapper

        override operator fun invoke(): LotteryHeaderMapper =
            create(lotteryImageMapper = lotteryImageMapperProvider.invoke())

        companion object {
            @JvmStatic
            fun create(lotteryImageMapper: LotteryImageUrlBuilder) =
                createActionImageMapper(lotteryImageMapper)

            @JvmStatic
            fun createProvider(lotteryImageMapper:
                               Provider<LotteryImageUrlBuilder>):
                    Factory<LotteryHeaderMapper> =
                HeaderMapperFactory(lotteryImageMapper)
        }
    }

    /**
     * A singleton object, so createProvider hands out this same factory to every caller. The
     * factory holds no state; each invoke() still calls createTimerMapper again.
     */
    object TimerMapperProviderFactory : Factory<LotteryTimerMapper> {
        override operator fun invoke(): LotteryTimerMapper = create()

        @JvmStatic
        fun create() = createTimerMapper()

        @JvmStatic
        fun createProvider(): Factory<LotteryTimerMapper> =
            TimerMapperProviderFactory
    }

    /**
     * Produces the aliased LotteryFeatureFlag. Both PreLoaderFactory and the availability checker
     * receive it through their own Providers.
     */
    class LotteryConfigFactory private constructor(
        remoteConfigLoader: Provider<RemoteConfig>,
    ) : Factory<LotteryAvailabilityConfig> {
        private val remoteConfigLoaderProvider: Provider<RemoteConfig> = remoteConfigLoader

        /**
         * RemoteConfig is fetched from its Provider on each invoke(). Two invocations build two
         * flag objects over whatever RemoteConfig values the Provider returned.
         */
        override operator fun invoke(): LotteryAvailabilityConfig =
            create(remoteConfigLoader = remoteConfigLoaderProvider.invoke())

        companion object {
            @JvmStatic
            fun create(remoteConfigLoader: RemoteConfig) = createLotteryConfig(remoteConfigLoader)

            @JvmStatic
            fun createProvider(remoteConfigLoader: Provider<RemoteConfig>):
                    Factory<LotteryAvailabilityConfig> =
                LotteryConfigFactory(remoteConfigLoader)
        }
    }

    /**
     * A stateless singleton like TimerMapperProviderFactory. Its output,
     * LotteryTicketGroupsMapper, is consumed by no other factory in this object.
     */
    object EmptyResourceFactory : Factory<LotteryTicketGroupsMapper> {
        override operator fun invoke(): LotteryTicketGroupsMapper = create()

        @JvmStatic
        fun create() = createTicketGroupsMapper()

        @JvmStatic
        fun createProvider(): Factory<LotteryTicketGroupsMapper> =
            EmptyResourceFactory
    }

    /**
     * Produces LotteryScreenMapper from nine Providers. No Provider is linked to another factory
     * here, so the caller decides which factories supply each slot, such as passing
     * ActionImageMapperFactory's provider as raltaRoInfoMapper.
     */
    class LotteryViewModelFactory private constructor(
        serverTimeProvider: Provider<ServerTimeProvider>,
        timerFormatter: Provider<TimerFormatter>,
        lotteryHeaderMapper: Provider<LotteryHeaderMapper>,
        lotteryTimerMapper: Provider<LotteryTimerMapper>,
        raltaRoInfoMapper: Provider<LotteryMapper>,
        lotteryPrizesMapper: Provider<LotteryMediaMapper>,
        lotteryDatesMapper: Provider<LotteryDatesMapper>,
        raltaRoMapper: Provider<LotteryTicketItemMapper>,
        lotteryActionButtonMapper: Provider<LotteryActionButtonMapper>,
    ) : Factory<LotteryScreenMapper> {
        private val serverTimeProviderProvider: Provider<ServerTimeProvider> = serverTimeProvider

        private val timerFormatterProvider: Provider<TimerFormatter> = timerFormatter

        private val lotteryHeaderMapperProvider: Provider<LotteryHeaderMapper> = lotteryHeaderMapper

        private val lotteryTimerMapperProvider: Provider<LotteryTimerMapper> = lotteryTimerMapper

        private val raltaRoInfoMapperProvider: Provider<LotteryMapper> = raltaRoInfoMapper

        private val lotteryPrizesMapperProvider: Provider<LotteryMediaMapper> = lotteryPrizesMapper

        private val lotteryDatesMapperProvider: Provider<LotteryDatesMapper> = lotteryDatesMapper

        private val raltaRoMapperProvider: Provider<LotteryTicketItemMapper> = raltaRoMapper

        private val lotteryActionButtonMapperProvider: Provider<LotteryActionButtonMapper> = lotteryActionButtonMapper

        /**
         * All nine Providers run in declaration order on every invoke(), so each
         * LotteryScreenMapper gets its own pull of every dependency. No argument is cached between
         * calls.
         */
        override operator fun invoke(): LotteryScreenMapper =
            create(
                serverTimeProvider = serverTimeProviderProvider.invoke(),
                timerFormatter = timerFormatterProvider.invoke(),
                lotteryHeaderMapper = lotteryHeaderMapperProvider.invoke(),
                lotteryTimerMapper = lotteryTimerMapperProvider.invoke(),
                raltaRoInfoMapper = raltaRoInfoMapperProvider.invoke(),
                lotteryPrizesMapper = lotteryPrizesMapperProvider.invoke(),
                lotteryDatesMapper = lotteryDatesMapperProvider.invoke(),
                raltaRoMapper = raltaRoMapperProvider.invoke(),
                lotteryActionButtonMapper = lotteryActionButtonMapperProvider.invoke()
            )

        companion object {
            // Uses named arguments, so reordering createLotteryScreenMapper's parameters does not
            // break this call. The constructor call in createProvider below is positional, though.
            @JvmStatic
            fun create(
                serverTimeProvider: ServerTimeProvider,
                timerFormatter: TimerFormatter,
                lotteryHeaderMapper: LotteryHeaderMapper,
                lotteryTimerMapper: LotteryTimerMapper,
                raltaRoInfoMapper: LotteryMapper,
                lotteryPrizesMapper: LotteryMediaMapper,
                lotteryDatesMapper: LotteryDatesMapper,
                raltaRoMapper: LotteryTicketItemMapper,
                lotteryActionButtonMapper: LotteryActionButtonMapper
            ) =
                createLotteryScreenMapper(
                    serverTimeProvider = serverTimeProvider,
                    timerFormatter = timerFormatter,
                    lotteryHeaderMapper = lotteryHeaderMapper,
                    lotteryTimerMapper = lotteryTimerMapper,
                    raltaRoInfoMapper = raltaRoInfoMapper,
                    lotteryPrizesMapper = lotteryPrizesMapper,
                    lotteryDatesMapper = lotteryDatesMapper,
                    raltaRoMapper = raltaRoMapper,
                    lotteryActionButtonMapper = lotteryActionButtonMapper
                )

            @JvmStatic
            fun createProvider(
                serverTimeProvider: Provider<ServerTimeProvider>,
                timerFormatter: Provider<TimerFormatter>,
                lotteryHeaderMapper: Provider<LotteryHeaderMapper>,
                lotteryTimerMapper: Provider<LotteryTimerMapper>,
                raltaRoInfoMapper: Provider<LotteryMapper>,
                lotteryPrizesMapper: Provider<LotteryMediaMapper>,
                lotteryDatesMapper: Provider<LotteryDatesMapper>,
                raltaRoMapper: Provider<LotteryTicketItemMapper>,
                lotteryActionButtonMapper: Provider<LotteryActionButtonMapper>
            ):
                    Factory<LotteryScreenMapper> =
                LotteryViewModelFactory(
                    serverTimeProvider,
                    timerFormatter,
                    lotteryHeaderMapper,
                    lotteryTimerMapper,
                    raltaRoInfoMapper,
                    lotteryPrizesMapper,
                    lotteryDatesMapper,
                    raltaRoMapper,
                    lotteryActionButtonMapper
                )
        }
    }

    /**
     * Produces LotteryTranslationsRefresher. Its LotteryTranslations comes from a separate
     * Provider, often LotteryTranslationsFactory, which itself pulls a LotteryUseCase.
     */
    class PreLoaderFactory private constructor(
        lotteryUseCase: Provider<LotteryUseCase>,
        lotteryAvailabilityConfig: Provider<LotteryAvailabilityConfig>,
        lotteryTranslationsUseCase: Provider<LotteryTranslations>,
        trafficTypeUseCase: Provider<ConversionFilter>,
    ) : Factory<LotteryTranslationsRefresher> {
        private val lotteryUseCaseProvider: Provider<LotteryUseCase> = lotteryUseCase

        private val lotteryAvailabilityConfigProvider: Provider<LotteryAvailabilityConfig> =
            lotteryAvailabilityConfig

        private val lotteryTranslationsUseCaseProvider: Provider<LotteryTranslations> =
            lotteryTranslationsUseCase

        private val trafficTypeUseCaseProvider: Provider<ConversionFilter> = trafficTypeUseCase

        /**
         * Worked case: if the LotteryUseCase Provider builds a new object per call and the
         * LotteryTranslations Provider is LotteryTranslationsFactory over that same Provider, one
         * invoke() here yields two LotteryUseCase instances. The refresher holds one of them, and
         * its LotteryTranslations holds the other.
         */
        override operator fun invoke(): LotteryTranslationsRefresher =
            create(
                lotteryUseCase = lotteryUseCaseProvider.invoke(),
                lotteryAvailabilityConfig = lotteryAvailabilityConfigProvider.invoke(),
                lotteryTranslationsUseCase = lotteryTranslationsUseCaseProvider.invoke(),
                trafficTypeUseCase = trafficTypeUseCaseProvider.invoke()
            )

        companion object {
            @JvmStatic
            fun create(
                lotteryUseCase: LotteryUseCase,
                lotteryAvailabilityConfig: LotteryAvailabilityConfig,
                lotteryTranslationsUseCase: LotteryTranslations,
                trafficTypeUseCase: ConversionFilter
            ) =
                createLotteryPreLoader(
                    lotteryUseCase,
                    lotteryAvailabilityConfig,
                    lotteryTranslationsUseCase,
                    trafficTypeUseCase
                )

            @JvmStatic
            fun createProvider(
                lotteryUseCase: Provider<LotteryUseCase>,
                lotteryAvailabilityConfig: Provider<LotteryAvailabilityConfig>,
                lotteryTranslationsUseCase: Provider<LotteryTranslations>,
                trafficTypeUseCase: Provider<ConversionFilter>
            ):
                    Factory<LotteryTranslationsRefresher> =
                PreLoaderFactory(
                    lotteryUseCase,
                    lotteryAvailabilityConfig,
                    lotteryTranslationsUseCase,
                    trafficTypeUseCase
                )
        }
    }

    /**
     * Produces LotteryPreloadCoordinator. Each invoke() also pulls a refresher, which through
     * PreLoaderFactory may rebuild the whole preload chain beneath it.
     */
    class PreLoaderViewModelFactory private constructor(
        scope: Provider<CoroutineScope>,
        lotteryPreLoader: Provider<LotteryTranslationsRefresher>,
    ) : Factory<LotteryPreloadCoordinator> {
        private val scopeProvider: Provider<CoroutineScope> = scope

        private val lotteryPreLoaderProvider: Provider<LotteryTranslationsRefresher> =
            lotteryPreLoader

        /**
         * The scope is obtained before the refresher. If the scope Provider fails, no refresher is
         * built.
         */
        override operator fun invoke(): LotteryPreloadCoordinator =
            create(scope = scopeProvider.invoke(), lotteryPreLoader = lotteryPreLoaderProvider.invoke())

        companion object {
            @JvmStatic
            fun create(scope: CoroutineScope, lotteryPreLoader: LotteryTranslationsRefresher) =
                createPreLoaderViewModel(scope, lotteryPreLoader)

            @JvmStatic
            fun createProvider(scope: Provider<CoroutineScope>,
                               lotteryPreLoader: Provider<LotteryTranslationsRefresher>):
                    Factory<LotteryPreloadCoordinator> =
                PreLoaderViewModelFactory(scope, lotteryPreLoader)
        }
    }

    /**
     * Produces LotteryLinkOpener from a WebHostProvider and a ChromeCustomTabController obtained per
     * invoke().
     */
    class LotteryWebLinkFactory private constructor(
        webHostProvider: Provider<WebHostProvider>,
        customTabController: Provider<ChromeCustomTabController>,
    ) : Factory<LotteryLinkOpener> {
        /**
         * Stores the WebHostProvider's Provider. The doubled name is a Provider of a type itself
         * named WebHostProvider.
         */
        private val webHostProviderProvider: Provider<WebHostProvider> = webHostProvider

        private val customTabControllerProvider: Provider<ChromeCustomTabController> = customTabController

        override operator fun invoke(): LotteryLinkOpener =
            create(
                webHostProvider = webHostProviderProvider.invoke(),
                customTabController = customTabControllerProvider.invoke()
            )

        companion object {
            @JvmStatic
            fun create(
                webHostProvider: WebHostProvider,
                customTabController: ChromeCustomTabController
            ) =
                createLotteryWebLink(webHostProvider, customTabController)

            @JvmStatic
            fun createProvider(
                webHostProvider: Provider<WebHostProvider>,
                customTabController: Provider<ChromeCustomTabController>
            ):
                    Factory<LotteryLinkOpener> =
                LotteryWebLinkFactory(webHostProvider, customTabController)
        }
    }

    /**
     * Produces UiStateMapper, with the MoneyFormatter pulled before the DateFormatter on each
     * invoke().
     */
    class FormattedTicketsFactory private constructor(
        moneyFormatter: Provider<MoneyFormatter>,
        dateFormatter: Provider<DateFormatter>,
    ) : Factory<UiStateMapper> {
        private val moneyFormatterProvider: Provider<MoneyFormatter> = moneyFormatter

        private val dateFormatterProvider: Provider<DateFormatter> = dateFormatter

        override operator fun invoke(): UiStateMapper =
            create(
                moneyFormatter = moneyFormatterProvider.invoke(),
                dateFormatter = dateFormatterProvider.invoke()
            )

        companion object {
            @JvmStatic
            fun create(moneyFormatter: MoneyFormatter, dateFormatter: DateFormatter) =
                createFormattedTickets(moneyFormatter, dateFormatter)

            @JvmStatic
            fun createProvider(moneyFormatter: Provider<MoneyFormatter>,
                               dateFormatter: Provider<DateFormatter>):
                    Factory<UiStateMapper> =
                FormattedTicketsFactory(moneyFormatter, dateFormatter)
        }
    }

    /**
     * A stateless singleton. createProvider returns this object itself, and each invoke() calls
     * createActionButtonMapper anew.
     */
    object ActionButtonMapperFactory : Factory<LotteryActionButtonMapper> {
        override operator fun invoke(): LotteryActionButtonMapper = create()

        @JvmStatic
        fun create() = createActionButtonMapper()

        @JvmStatic
        fun createProvider(): Factory<LotteryActionButtonMapper> =
            ActionButtonMapperFactory
    }

    /**
     * Produces DortaVioMapper through createHeaderInfo. Context, MoneyFormatter and
     * DateFormatter are obtained in that order.
     */
    class HeaderInfoFactory private constructor(
        context: Provider<Context>,
        moneyFormatter: Provider<MoneyFormatter>,
        dateFormatter: Provider<DateFormatter>,
    ) : Factory<DortaVioMapper> {
        private val contextProvider: Provider<Context> = context

        private val moneyFormatterProvider: Provider<MoneyFormatter> = moneyFormatter

        private val dateFormatterProvider: Provider<DateFormatter> = dateFormatter

        /**
         * Three Provider calls per invoke(), forwarded positionally by create to createHeaderInfo.
         * Context, MoneyFormatter and DateFormatter are distinct types, so a mismatched order will
         * not compile.
         */
        override operator fun invoke(): DortaVioMapper =
            create(
                context = contextProvider.invoke(),
                moneyFormatter = moneyFormatterProvider.invoke(),
                dateFormatter = dateFormatterProvider.invoke()
            )

        companion object {
            @JvmStatic
            fun create(
                context: Context,
                moneyFormatter: MoneyFormatter,
                dateFormatter: DateFormatter
            ) =
                createHeaderInfo(context, moneyFormatter, dateFormatter)

            @JvmStatic
            fun createProvider(
                context: Provider<Context>,
                moneyFormatter: Provider<MoneyFormatter>,
                dateFormatter: Provider<DateFormatter>
            ): Factory<DortaVioMapper> =
                HeaderInfoFactory(context, moneyFormatter, dateFormatter)
        }
    }
}
