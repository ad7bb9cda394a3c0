package cyvevik

import kotlinx.coroutines.CoroutineScope as bIkbfHAouqI2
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
import app.common.ChromeCustomTabController as CustomTabController
import app.datetime.DateFormatter
import app.datetime.TimerFormatter
import dev.zacsweers.metro.internal.Factory as g5E0V083wXFXqSx18Mpt
import dortavio.DortaVioMapper
import app.lottery.ui.LotteryActionButtonMapper
import app.lottery.ui.LotteryDatesMapper
import app.lottery.ui.LotteryHeaderMapper
import app.lottery.ui.LotteryMapper
import app.lottery.ui.LotteryMediaMapper
import app.lottery.ui.LotteryScreenMapper
import app.lottery.ui.LotteryTimerMapper
import app.money.MoneyFormatter
import app.payments.config.PaymentAvailability as PaymentsAvailabilityUseCase
import app.remoteconfig.RemoteConfig
import app.logo.ServerTimeProvider
import lottery.ticketgroups.LotteryTicketGroupsMapper
import raltaro.LotteryTicketItemMapper
import raltaro.RaltaRoMapper
import app.install.ConversionFilter
import app.lottery.LotteryTranslations
import app.lottery.TranslationsRepository
import dev.zacsweers.metro.Provider as vY4HVs95qt
import app.lottery.state.UiStateMapper
import WebHostConfig.WebHostProvider

/**
 * Every function here calls one constructor with named arguments and keeps no state, so each call
 * returns a new instance. The nested factories route their create through these functions, so a
 * change to how an object is built is made here once and reaches both direct callers and
 * factories.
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
        paymentsAvailabilityUseCase: PaymentsAvailabilityUseCase,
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
     * Returns UnseenLotteryCounter over the given repository.
     */
    fun createLotteryDataSource(lotteryRepository: LotteryUseCase): UnseenLotteryCounter =
        UnseenLotteryCounter(lotteryRepository = lotteryRepository)

    fun createLotteryUseCase(lotteryRepository: LotteryRepository): LotteryUseCase =
        LotteryUseCase(
            lotteryRepository = lotteryRepository,
        )

    /**
     * Returns LotteryMediaMapper, which createLotteryScreenMapper takes as lotteryPrizesMapper.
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

    fun createDatesMapper(dateFormatter: DateFormatter) = LotteryDatesMapper(dateFormatter)

    /**
     * Needs a LotteryUseCase, so createLotteryUseCase runs before this. The resulting
     * LotteryTranslations is then an input to both createLottery and createLotteryPreLoader.
     */
    fun createTranslationsUseCase(
        scope: bIkbfHAouqI2,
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

    fun createTimerMapper() = LotteryTimerMapper()

    /**
     * Returns LotteryHeaderMapper, reached from HeaderMapperFactory.
     */
    fun createActionImageMapper(lotteryImageMapper: LotteryImageUrlBuilder) = LotteryHeaderMapper(lotteryImageMapper)

    /**
     * Returns LotteryAvailabilityConfig over the given RemoteConfig. This one config object feeds
     * both createLottery and createLotteryPreLoader.
     */
    fun createLotteryConfig(remoteConfigLoader: RemoteConfig) = LotteryAvailabilityConfig(remoteConfigLoader)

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
     * Returns LotteryTranslationsRefresher. Build order follows from its inputs: LotteryUseCase
     * first, then LotteryTranslations (which itself takes a LotteryUseCase), plus
     * LotteryAvailabilityConfig from createLotteryConfig and a ConversionFilter.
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
     * Returns LotteryPreloadCoordinator over the refresher built by createLotteryPreLoader, so
     * that refresher has to exist first. The scope has the same type as the one
     * createTranslationsUseCase takes. Whether they are one instance is up to the caller.
     */
    fun createPreLoaderViewModel(
        scope: bIkbfHAouqI2,
        lotteryPreLoader: LotteryTranslationsRefresher
    ) = LotteryPreloadCoordinator(scope = scope, lotteryPreLoader = lotteryPreLoader)

    fun createLotteryWebLink(
        webHostProvider: WebHostProvider,
        customTabController: CustomTabController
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
        return DortaVioMapper(
            context = context,
            moneyFormatter = moneyFormatter,
            dateFormatter = dateFormatter
        )
    }

    /**
     * Returns UiStateMapper. FormattedTicketsFactory builds through here.
     */
    fun createFormattedTickets(
        moneyFormatter: MoneyFormatter,
        dateFormatter: DateFormatter
    ): UiStateMapper = UiStateMapper(
        moneyFormatter = moneyFormatter,
        dateFormatter = dateFormatter
    )

    fun createActionButtonMapper() = LotteryActionButtonMapper()

    /**
     * The private constructor means instances come only from createProvider. It holds the
     * vY4HVs95qt, not a LotteryRepository, so each invoke() calls it again and returns a new
     * LotteryUseCase. Callers that need one shared LotteryUseCase must keep the result themselves.
     * The other class factories below follow this same shape.
     */
    class LotteryUseCaseFactory private constructor(
        lotteryRepository: vY4HVs95qt<LotteryRepository>,
    ) : g5E0V083wXFXqSx18Mpt<LotteryUseCase> {
        private val lotteryRepositoryProvider: vY4HVs95qt<LotteryRepository> = lotteryRepository

        override operator fun invoke(): LotteryUseCase =
            create(lotteryRepository = lotteryRepositoryProvider.invoke())

        companion object {
            // @JvmStatic lets Java call create and createProvider on the class directly, without
            // going through Companion.
            @JvmStatic
            fun create(lotteryRepository: LotteryRepository) =
                createLotteryUseCase(lotteryRepository)

            @JvmStatic
            fun createProvider(lotteryRepository: vY4HVs95qt<LotteryRepository>):
                    g5E0V083wXFXqSx18Mpt<LotteryUseCase> =
                LotteryUseCaseFactory(lotteryRepository)
        }
    }

    /**
     * Produces LotteryMediaMapper through createPrizesMapper.
     */
    class PrizesMapperFactory private constructor(
        lotteryImageMapper: vY4HVs95qt<LotteryImageUrlBuilder>,
    ) : g5E0V083wXFXqSx18Mpt<LotteryMediaMapper> {
        private val lotteryImageMapperProvider: vY4HVs95qt<LotteryImageUrlBuilder> =
            lotteryImageMapper

        override operator fun invoke(): LotteryMediaMapper =
            create(lotteryImageMapper = lotteryImageMapperProvider.invoke())

        companion object {
            @JvmStatic
            fun create(lotteryImageMapper: LotteryImageUrlBuilder) =
                createPrizesMapper(lotteryImageMapper)

            @JvmStatic
            fun createProvider(lotteryImageMapper:
                               vY4HVs95qt<LotteryImageUrlBuilder>):
                    g5E0V083wXFXqSx18Mpt<LotteryMediaMapper> =
                PrizesMapperFactory(lotteryImageMapper)
        }
    }

    /**
     * Produces RaltaRoMapper. On each invoke() the MoneyFormatter is obtained before the
     * LotteryTicketItemMapper, matching argument order. The item mapper obtained here is
     * independent of any LotteryTicketItemMapper given to createLotteryScreenMapper unless its
     * vY4HVs95qt returns the same object.
     */
    class TicketsInfoMapperFactory private constructor(
        moneyFormatter: vY4HVs95qt<MoneyFormatter>,
        raltaRoMapper: vY4HVs95qt<LotteryTicketItemMapper>,
    ) : g5E0V083wXFXqSx18Mpt<RaltaRoMapper> {
        private val moneyFormatterProvider: vY4HVs95qt<MoneyFormatter> = moneyFormatter

        private val raltaRoMapperProvider: vY4HVs95qt<LotteryTicketItemMapper> =
            raltaRoMapper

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
                moneyFormatter: vY4HVs95qt<MoneyFormatter>,
                raltaRoMapper: vY4HVs95qt<LotteryTicketItemMapper>
            ):
                    g5E0V083wXFXqSx18Mpt<RaltaRoMapper> =
                TicketsInfoMapperFactory(moneyFormatter, raltaRoMapper)
        }
    }

    /**
     * Produces LotteryTicketItemMapper. On every invoke() it obtains context, DateFormatter,
     * MoneyFormatter and LotteryImageUrlBuilder, in that order.
     */
    class TicketsMapperFactory private constructor(
        context: vY4HVs95qt<Context>,
        dateFormatter: vY4HVs95qt<DateFormatter>,
        moneyFormatter: vY4HVs95qt<MoneyFormatter>,
        lotteryImageMapper: vY4HVs95qt<LotteryImageUrlBuilder>,
    ) : g5E0V083wXFXqSx18Mpt<LotteryTicketItemMapper> {
        private val contextProvider: vY4HVs95qt<Context> = context

        private val dateFormatterProvider: vY4HVs95qt<DateFormatter> = dateFormatter

        private val moneyFormatterProvider: vY4HVs95qt<MoneyFormatter> = moneyFormatter

        private val lotteryImageMapperProvider: vY4HVs95qt<LotteryImageUrlBuilder> = lotteryImageMapper

        override operator fun invoke(): LotteryTicketItemMapper =
            create(
                context = contextProvider.invoke(),
                dateFormatter = dateFormatterProvider.invoke(),
                moneyFormatter = moneyFormatterProvider.invoke(),
                lotteryImageMapper = lotteryImageMapperProvider.invoke()
            )

        companion object {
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
                context: vY4HVs95qt<Context>,
                dateFormatter: vY4HVs95qt<DateFormatter>,
                moneyFormatter: vY4HVs95qt<MoneyFormatter>,
                lotteryImageMapper: vY4HVs95qt<LotteryImageUrlBuilder>
            ):
                    g5E0V083wXFXqSx18Mpt<LotteryTicketItemMapper> =
                TicketsMapperFactory(context, dateFormatter, moneyFormatter, lotteryImageMapper)
        }
    }

    /**
     * Produces LotteryDatesMapper. Each invoke() obtains a DateFormatter and wraps it in a new
     * mapper.
     */
    class DatesMapperFactory private constructor(
        dateFormatter: vY4HVs95qt<DateFormatter>,
    ) : g5E0V083wXFXqSx18Mpt<LotteryDatesMapper> {
        private val dateFormatterProvider: vY4HVs95qt<DateFormatter> = dateFormatter

        override operator fun invoke(): LotteryDatesMapper = create(dateFormatter = dateFormatterProvider.invoke())

        companion object {
            @JvmStatic
            fun create(dateFormatter: DateFormatter) = createDatesMapper(dateFormatter)

            @JvmStatic
            fun createProvider(dateFormatter: vY4HVs95qt<DateFormatter>):
                    g5E0V083wXFXqSx18Mpt<LotteryDatesMapper> =
                DatesMapperFactory(dateFormatter)
        }
    }

    /**
     * Each invoke() also invokes the LotteryUseCase vY4HVs95qt. Whether this LotteryTranslations
     * shares its LotteryUseCase with the refresher or the availability checker therefore depends
     * on what that returns each time.
     */
    class LotteryTranslationsFactory private constructor(
        scope: vY4HVs95qt<bIkbfHAouqI2>,
        lotteryUseCase: vY4HVs95qt<LotteryUseCase>,
        lotteryTranslationsRepository: vY4HVs95qt<TranslationsRepository>,
        context: vY4HVs95qt<Context>,
    ) : g5E0V083wXFXqSx18Mpt<LotteryTranslations> {
        private val scopeProvider: vY4HVs95qt<bIkbfHAouqI2> = scope

        private val lotteryUseCaseProvider: vY4HVs95qt<LotteryUseCase> = lotteryUseCase

        private val lotteryTranslationsRepositoryProvider: vY4HVs95qt<TranslationsRepository> =
            lotteryTranslationsRepository

        private val contextProvider: vY4HVs95qt<Context> = context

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
                scope: bIkbfHAouqI2,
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
                scope: vY4HVs95qt<bIkbfHAouqI2>,
                lotteryUseCase: vY4HVs95qt<LotteryUseCase>,
                lotteryTranslationsRepository: vY4HVs95qt<TranslationsRepository>,
                context: vY4HVs95qt<Context>
            ):
                    g5E0V083wXFXqSx18Mpt<LotteryTranslations> =
                LotteryTranslationsFactory(scope, lotteryUseCase, lotteryTranslationsRepository, context)
        }
    }

    /**
     * Produces LotteryMapper through createLotteryMapper. LotteryHeaderMapper comes from
     * HeaderMapperFactory instead. When wiring these two, go by the type parameter rather than the
     * class name.
     */
    class ActionImageMapperFactory private constructor(
        lotteryImageMapper: vY4HVs95qt<LotteryImageUrlBuilder>,
    ) : g5E0V083wXFXqSx18Mpt<LotteryMapper> {
        private val lotteryImageMapperProvider: vY4HVs95qt<LotteryImageUrlBuilder> =
            lotteryImageMapper

        override operator fun invoke(): LotteryMapper =
            create(lotteryImageMapper = lotteryImageMapperProvider.invoke())

        companion object {
            @JvmStatic
            fun create(lotteryImageMapper: LotteryImageUrlBuilder) =
                createLotteryMapper(lotteryImageMapper)

            @JvmStatic
            fun createProvider(lotteryImageMapper:
                               vY4HVs95qt<LotteryImageUrlBuilder>):
                    g5E0V083wXFXqSx18Mpt<LotteryMapper> =
                ActionImageMapperFactory(lotteryImageMapper)
        }
    }

    /**
     * Produces LotteryHeaderMapper through createActionImageMapper, the function whose name
     * matches ActionImageMapperFactory. That factory does not call it.
     */
    class HeaderMapperFactory private constructor(
        lotteryImageMapper: vY4HVs95qt<LotteryImageUrlBuilder>,
    ) : g5E0V083wXFXqSx18Mpt<LotteryHeaderMapper> {
        private val lotteryImageMapperProvider: vY4HVs95qt<LotteryImageUrlBuilder> =
            lotteryImageMapper

        override operator fun invoke(): LotteryHeaderMapper =
            create(lotteryImageMapper = lotteryImageMapperProvider.invoke())

        companion object {
            @JvmStatic
            fun create(lotteryImageMapper: LotteryImageUrlBuilder) =
                createActionImageMapper(lotteryImageMapper)

            @JvmStatic
            fun createProvider(lotteryImageMapper:
                               vY4HVs95qt<LotteryImageUrlBuilder>):
                    g5E0V083wXFXqSx18Mpt<LotteryHeaderMapper> =
                HeaderMapperFactory(lotteryImageMapper)
        }
    }

    /**
     * This is an object because it has no inputs, so createProvider returns this same object on
     * every call. Even so, each invoke() still builds a new LotteryTimerMapper.
     */
    object TimerMapperProviderFactory : g5E0V083wXFXqSx18Mpt<LotteryTimerMapper> {
        override operator fun invoke(): LotteryTimerMapper = create()

        @JvmStatic
        fun create() = createTimerMapper()

        @JvmStatic
        fun createProvider(): g5E0V083wXFXqSx18Mpt<LotteryTimerMapper> =
            TimerMapperProviderFactory
    }

    /**
     * Produces LotteryAvailabilityConfig, obtaining RemoteConfig anew on each invoke().
     */
    class LotteryConfigFactory private constructor(
        remoteConfigLoader: vY4HVs95qt<RemoteConfig>,
    ) : g5E0V083wXFXqSx18Mpt<LotteryAvailabilityConfig> {
        private val remoteConfigLoaderProvider: vY4HVs95qt<RemoteConfig> = remoteConfigLoader

        override operator fun invoke(): LotteryAvailabilityConfig =
            create(remoteConfigLoader = remoteConfigLoaderProvider.invoke())

        companion object {
            @JvmStatic
            fun create(remoteConfigLoader: RemoteConfig) = createLotteryConfig(remoteConfigLoader)

            @JvmStatic
            fun createProvider(remoteConfigLoader: vY4HVs95qt<RemoteConfig>):
                    g5E0V083wXFXqSx18Mpt<LotteryAvailabilityConfig> =
                LotteryConfigFactory(remoteConfigLoader)
        }
    }

    /**
     * Produces LotteryTicketGroupsMapper via createTicketGroupsMapper. As with
     * TimerMapperProviderFactory, createProvider returns this object itself while invoke() builds
     * a new mapper per call.
     */
    object EmptyResourceFactory : g5E0V083wXFXqSx18Mpt<LotteryTicketGroupsMapper> {
        override operator fun invoke(): LotteryTicketGroupsMapper = create()

        @JvmStatic
        fun create() = createTicketGroupsMapper()

        @JvmStatic
        fun createProvider(): g5E0V083wXFXqSx18Mpt<LotteryTicketGroupsMapper> =
            EmptyResourceFactory
    }

    /**
     * Produces LotteryScreenMapper. On every invoke() its nine held values are invoked in
     * constructor-parameter order, and each result goes into a new LotteryScreenMapper. No
     * instance is kept between calls.
     */
    class LotteryViewModelFactory private constructor(
        serverTimeProvider: vY4HVs95qt<ServerTimeProvider>,
        timerFormatter: vY4HVs95qt<TimerFormatter>,
        lotteryHeaderMapper: vY4HVs95qt<LotteryHeaderMapper>,
        lotteryTimerMapper: vY4HVs95qt<LotteryTimerMapper>,
        raltaRoInfoMapper: vY4HVs95qt<LotteryMapper>,
        lotteryPrizesMapper: vY4HVs95qt<LotteryMediaMapper>,
        lotteryDatesMapper: vY4HVs95qt<LotteryDatesMapper>,
        raltaRoMapper: vY4HVs95qt<LotteryTicketItemMapper>,
        lotteryActionButtonMapper: vY4HVs95qt<LotteryActionButtonMapper>,
    ) : g5E0V083wXFXqSx18Mpt<LotteryScreenMapper> {
        private val serverTimeProviderProvider: vY4HVs95qt<ServerTimeProvider> = serverTimeProvider

        private val timerFormatterProvider: vY4HVs95qt<TimerFormatter> = timerFormatter

        private val lotteryHeaderMapperProvider: vY4HVs95qt<LotteryHeaderMapper> = lotteryHeaderMapper

        private val lotteryTimerMapperProvider: vY4HVs95qt<LotteryTimerMapper> = lotteryTimerMapper

        private val raltaRoInfoMapperProvider: vY4HVs95qt<LotteryMapper> = raltaRoInfoMapper

        private val lotteryPrizesMapperProvider: vY4HVs95qt<LotteryMediaMapper> = lotteryPrizesMapper

        private val lotteryDatesMapperProvider: vY4HVs95qt<LotteryDatesMapper> = lotteryDatesMapper

        private val raltaRoMapperProvider: vY4HVs95qt<LotteryTicketItemMapper> = raltaRoMapper

        private val lotteryActionButtonMapperProvider: vY4HVs95qt<LotteryActionButtonMapper> = lotteryActionButtonMapper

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
                serverTimeProvider: vY4HVs95qt<ServerTimeProvider>,
                timerFormatter: vY4HVs95qt<TimerFormatter>,
                lotteryHeaderMapper: vY4HVs95qt<LotteryHeaderMapper>,
                lotteryTimerMapper: vY4HVs95qt<LotteryTimerMapper>,
                raltaRoInfoMapper: vY4HVs95qt<LotteryMapper>,
                lotteryPrizesMapper: vY4HVs95qt<LotteryMediaMapper>,
                lotteryDatesMapper: vY4HVs95qt<LotteryDatesMapper>,
                raltaRoMapper: vY4HVs95qt<LotteryTicketItemMapper>,
                lotteryActionButtonMapper: vY4HVs95qt<LotteryActionButtonMapper>
            ):
                    g5E0V083wXFXqSx18Mpt<LotteryScreenMapper> =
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
     * Produces LotteryTranslationsRefresher through createLotteryPreLoader. Its four inputs are
     * obtained in parameter order on each invoke().
     */
    class PreLoaderFactory private constructor(
        lotteryUseCase: vY4HVs95qt<LotteryUseCase>,
        lotteryAvailabilityConfig: vY4HVs95qt<LotteryAvailabilityConfig>,
        lotteryTranslationsUseCase: vY4HVs95qt<LotteryTranslations>,
        trafficTypeUseCase: vY4HVs95qt<ConversionFilter>,
    ) : g5E0V083wXFXqSx18Mpt<LotteryTranslationsRefresher> {
        private val lotteryUseCaseProvider: vY4HVs95qt<LotteryUseCase> = lotteryUseCase

        private val lotteryAvailabilityConfigProvider: vY4HVs95qt<LotteryAvailabilityConfig> =
            lotteryAvailabilityConfig

        private val lotteryTranslationsUseCaseProvider: vY4HVs95qt<LotteryTranslations> =
            lotteryTranslationsUseCase

        private val trafficTypeUseCaseProvider: vY4HVs95qt<ConversionFilter> = trafficTypeUseCase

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
                lotteryUseCase: vY4HVs95qt<LotteryUseCase>,
                lotteryAvailabilityConfig: vY4HVs95qt<LotteryAvailabilityConfig>,
                lotteryTranslationsUseCase: vY4HVs95qt<LotteryTranslations>,
                trafficTypeUseCase: vY4HVs95qt<ConversionFilter>
            ):
                    g5E0V083wXFXqSx18Mpt<LotteryTranslationsRefresher> =
                PreLoaderFactory(
                    lotteryUseCase,
                    lotteryAvailabilityConfig,
                    lotteryTranslationsUseCase,
                    trafficTypeUseCase
                )
        }
    }

    /**
     * Produces LotteryPreloadCoordinator. The scope is obtained before the refresher on each
     * invoke().
     */
    class PreLoaderViewModelFactory private constructor(
        scope: vY4HVs95qt<bIkbfHAouqI2>,
        lotteryPreLoader: vY4HVs95qt<LotteryTranslationsRefresher>,
    ) : g5E0V083wXFXqSx18Mpt<LotteryPreloadCoordinator> {
        private val scopeProvider: vY4HVs95qt<bIkbfHAouqI2> = scope

        private val lotteryPreLoaderProvider: vY4HVs95qt<LotteryTranslationsRefresher> =
            lotteryPreLoader

        override operator fun invoke(): LotteryPreloadCoordinator =
            create(scope = scopeProvider.invoke(), lotteryPreLoader = lotteryPreLoaderProvider.invoke())

        companion object {
            @JvmStatic
            fun create(scope: bIkbfHAouqI2, lotteryPreLoader: LotteryTranslationsRefresher) =
                createPreLoaderViewModel(scope, lotteryPreLoader)

            @JvmStatic
            fun createProvider(scope: vY4HVs95qt<bIkbfHAouqI2>,
                               lotteryPreLoader: vY4HVs95qt<LotteryTranslationsRefresher>):
                    g5E0V083wXFXqSx18Mpt<LotteryPreloadCoordinator> =
                PreLoaderViewModelFactory(scope, lotteryPreLoader)
        }
    }

    /**
     * Produces LotteryLinkOpener from a WebHostProvider and a CustomTabController obtained per
     * invoke().
     */
    class LotteryWebLinkFactory private constructor(
        webHostProvider: vY4HVs95qt<WebHostProvider>,
        customTabController: vY4HVs95qt<CustomTabController>,
    ) : g5E0V083wXFXqSx18Mpt<LotteryLinkOpener> {
        private val webHostProviderProvider: vY4HVs95qt<WebHostProvider> = webHostProvider

        private val customTabControllerProvider: vY4HVs95qt<CustomTabController> = customTabController

        override operator fun invoke(): LotteryLinkOpener =
            create(
                webHostProvider = webHostProviderProvider.invoke(),
                customTabController = customTabControllerProvider.invoke()
            )

        companion object {
            @JvmStatic
            fun create(
                webHostProvider: WebHostProvider,
                customTabController: CustomTabController
            ) =
                createLotteryWebLink(webHostProvider, customTabController)

            @JvmStatic
            fun createProvider(
                webHostProvider: vY4HVs95qt<WebHostProvider>,
                customTabController: vY4HVs95qt<CustomTabController>
            ):
                    g5E0V083wXFXqSx18Mpt<LotteryLinkOpener> =
                LotteryWebLinkFactory(webHostProvider, customTabController)
        }
    }

    /**
     * Produces UiStateMapper through createFormattedTickets.
     */
    class FormattedTicketsFactory private constructor(
        moneyFormatter: vY4HVs95qt<MoneyFormatter>,
        dateFormatter: vY4HVs95qt<DateFormatter>,
    ) : g5E0V083wXFXqSx18Mpt<UiStateMapper> {
        private val moneyFormatterProvider: vY4HVs95qt<MoneyFormatter> = moneyFormatter

        private val dateFormatterProvider: vY4HVs95qt<DateFormatter> = dateFormatter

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
            fun createProvider(moneyFormatter: vY4HVs95qt<MoneyFormatter>,
                               dateFormatter: vY4HVs95qt<DateFormatter>):
                    g5E0V083wXFXqSx18Mpt<UiStateMapper> =
                FormattedTicketsFactory(moneyFormatter, dateFormatter)
        }
    }

    /**
     * Same shape as TimerMapperProviderFactory: a single object acts as the provider for new
     * LotteryActionButtonMapper instances.
     */
    object ActionButtonMapperFactory : g5E0V083wXFXqSx18Mpt<LotteryActionButtonMapper> {
        override operator fun invoke(): LotteryActionButtonMapper = create()

        @JvmStatic
        fun create() = createActionButtonMapper()

        @JvmStatic
        fun createProvider(): g5E0V083wXFXqSx18Mpt<LotteryActionButtonMapper> =
            ActionButtonMapperFactory
    }

    /**
     * Produces DortaVioMapper through createHeaderInfo. Context, MoneyFormatter and
     * DateFormatter are obtained in that order.
     */
    class HeaderInfoFactory private constructor(
        context: vY4HVs95qt<Context>,
        moneyFormatter: vY4HVs95qt<MoneyFormatter>,
        dateFormatter: vY4HVs95qt<DateFormatter>,
    ) : g5E0V083wXFXqSx18Mpt<DortaVioMapper> {
        private val contextProvider: vY4HVs95qt<Context> = context

        private val moneyFormatterProvider: vY4HVs95qt<MoneyFormatter> = moneyFormatter

        private val dateFormatterProvider: vY4HVs95qt<DateFormatter> = dateFormatter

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
                context: vY4HVs95qt<Context>,
                moneyFormatter: vY4HVs95qt<MoneyFormatter>,
                dateFormatter: vY4HVs95qt<DateFormatter>
            ): g5E0V083wXFXqSx18Mpt<DortaVioMapper> =
                HeaderInfoFactory(context, moneyFormatter, dateFormatter)
        }
    }
}
