/*
 * Builds the marathon feature's objects by hand: each function takes its collaborators as
 * parameters and passes them by name into a constructor. The object keeps no state, so any sharing
 * of one instance between consumers is up to the caller. Several outputs are inputs to other
 * functions here, so the caller must create them in dependency order. For example,
 * MarathonViewModel feeds the preloader and entry use case, and the entry use case feeds the
 * availability check. Likewise, name mapper, image builder and prize formatter feed the card,
 * timeline and state mappers.
 */
package app.marathon.factory

import DdgvPVCSmGo.bIkbfHAouqI2
import android.content.Context
import app.cookies.TradingApiServices
import app.market.balance.CurrencyFormatter
import com.lorremex.trading.common.analitycs.AnalyticsEventSender
import com.lorremex.trading.common.analitycs.MarathonAnalytics
import com.lorremex.trading.modules.marathon.DefaultMarathonApiService
import com.lorremex.trading.modules.marathon.MarathonAvailabilityCheck
import com.lorremex.trading.modules.marathon.MarathonAvailabilityConfig
import com.lorremex.trading.modules.marathon.MarathonEntryUseCase
import com.lorremex.trading.modules.marathon.MarathonPathsProvider
import com.lorremex.trading.modules.marathon.MarathonPreLoader
import com.lorremex.trading.modules.marathon.MarathonPreloadController
import com.lorremex.trading.modules.marathon.MarathonRepository
import com.lorremex.trading.modules.marathon.MarathonRepository2
import com.lorremex.trading.modules.marathon.MarathonWebLauncher
import customtabs.CustomTabController
import app.datetime.DateFormatter
import app.datetime.TimerFormatter
import dependencies.Dependency
import app.logo.MobileStaticUrlBuilder
import app.logo.ServerTimeProvider
import app.install.ConversionFilter
import marathon.leaderboard.MarathonLeaderboardMapper
import app.marathon.lootbox.LootboxPrizeMapper
import app.marathon.lootboxes.MarathonRepositoryWrapper
import marathon.lootbox.info.LootboxInfoMapper
import app.lootbox.presentation.LootboxItemMapper
import app.flow3.AppStringProvider
import app.flow3.MarathonViewModel
import dalviNor.MarathonCardMapper
import marathonmappers.MarathonGrandPrizesMapper
import dalviNor.MarathonImageUrlBuilder
import dalviNor.MarathonNameMapper
import dalviNor.MarathonScoreFormatter
import dalviNor.MarathonStateMapper
import dalviNor.MarathonTimelineMapper
import dalviNor.PrizeFormatter
import payments.PaymentsAvailabilityUseCase
import app.profile2.ProfileRepository2
import app.remoteconfig.RemoteConfig
import app.status.StatusStore as StatusStore2
import webhost.WebHostProvider

/**
 * Holds no fields. Every function constructs a fresh instance per call, except
 * provideMarathonApiService, which may hand back an injected instance instead.
 */
object MarathonModule {

    /**
     * The resulting MarathonViewModel is the marathonUseCase argument of
     * provideMarathonPreLoaderSource and provideMarathonEntryUseCase, so build it before either of
     * them.
     */
    fun provideMarathonUseCase(
        statusUseCase: StatusStore2,
        profileRepository: ProfileRepository2,
        marathonRepository: MarathonRepository2,
        serverTimeProvider: ServerTimeProvider
    ): MarathonViewModel {
        return MarathonViewModel(
            statusUseCase = statusUseCase,
            profileRepository = profileRepository,
            marathonRepository = marathonRepository,
            serverTimeProvider = serverTimeProvider
        )
    }

    /**
     * Bundles web host, remote config and custom tab controller into the launcher; none of them
     * come from other functions in this object.
     */
    fun provideMarathonWebLauncher(
        webHostProvider: WebHostProvider,
        remoteConfigLoader: RemoteConfig,
        customTabController: CustomTabController
    ): MarathonWebLauncher {
        return MarathonWebLauncher(
            webHostProvider = webHostProvider,
            remoteConfigLoader = remoteConfigLoader,
            customTabController = customTabController
        )
    }

    fun provideMarathonScoreFormatter(): MarathonScoreFormatter {
        return MarathonScoreFormatter()
    }

    /**
     * Returns a LootboxInfoMapper built with no arguments; the function name does not match that
     * return type, so match callers by the type.
     */
    fun provideMarathonPreloadState(): LootboxInfoMapper {
        return LootboxInfoMapper()
    }

    /**
     * The name mapper needs an Android Context and is passed into the timeline, card and state
     * mappers below.
     */
    fun provideMarathonNameMapper(
        context: Context
    ): MarathonNameMapper {
        return MarathonNameMapper(context)
    }

    /**
     * marathonPrizesMapper is the PrizeFormatter from provideMarathonPrizeFormatter, and
     * marathonNameMapper comes from provideMarathonNameMapper; both must be built first.
     */
    fun provideMarathonTimelineMapper(
        serverTimeProvider: ServerTimeProvider,
        dateFormatter: DateFormatter,
        marathonNameMapper: MarathonNameMapper,
        marathonPrizesMapper: PrizeFormatter
    ): MarathonTimelineMapper {
        return MarathonTimelineMapper(
            serverTimeProvider = serverTimeProvider,
            dateFormatter = dateFormatter,
            marathonNameMapper = marathonNameMapper,
            marathonPrizesMapper = marathonPrizesMapper,
        )
    }

    /**
     * The scope is passed positionally as the first constructor argument, followed by the
     * MarathonPreLoader from provideMarathonPreLoaderSource.
     */
    fun provideMarathonPreLoader(
        scope: bIkbfHAouqI2,
        marathonPreLoader: MarathonPreLoader
    ): MarathonPreloadController {
        return MarathonPreloadController(scope, marathonPreLoader)
    }

    /**
     * Takes the same MobileStaticUrlBuilder and MarathonPathsProvider pair that
     * provideMarathonPrizeFormatter takes.
     */
    fun provideMarathonGrandPrizesMapper(
        mobileStaticUrlMapper: MobileStaticUrlBuilder,
        marathonPathsProvider: MarathonPathsProvider
    ): MarathonGrandPrizesMapper {
        return MarathonGrandPrizesMapper(
            mobileStaticUrlMapper = mobileStaticUrlMapper,
            marathonPathsProvider = marathonPathsProvider
        )
    }

    /**
     * Shares its availability config and ConversionFilter inputs with provideMarathonEntryUseCase
     * and depends on the view model from provideMarathonUseCase.
     */
    fun provideMarathonPreLoaderSource(
        trafficTypeUseCase: ConversionFilter,
        marathonAvailabilityConfig: MarathonAvailabilityConfig,
        marathonUseCase: MarathonViewModel
    ): MarathonPreLoader {
        return MarathonPreLoader(
            trafficTypeUseCase = trafficTypeUseCase,
            marathonAvailabilityConfig = marathonAvailabilityConfig,
            marathonUseCase = marathonUseCase
        )
    }

    /**
     * Wraps a MarathonRepository2, the same type the view model and availability check take, not
     * the MarathonRepository returned by provideMarathonApiService.
     */
    fun provideMarathonRepositoryWrapper(
        marathonRepository: MarathonRepository2
    ): MarathonRepositoryWrapper {
        return MarathonRepositoryWrapper(
            marathonRepository = marathonRepository
        )
    }

    /**
     * Needs no inputs; its result feeds provideMarathonGrandPrizesMapper and
     * provideMarathonPrizeFormatter.
     */
    fun provideMarathonPathsProvider(
    ): MarathonPathsProvider {
        return MarathonPathsProvider()
    }

    fun provideMarathonImageMapper(
        mobileStaticUrlMapper: MobileStaticUrlBuilder
    ): MarathonImageUrlBuilder {
        return MarathonImageUrlBuilder(mobileStaticUrlMapper = mobileStaticUrlMapper)
    }

    /**
     * Adds payments availability to the inputs the preloader also uses; the result is required by
     * provideMarathonAvailabilityCheck.
     */
    fun provideMarathonEntryUseCase(
        marathonAvailabilityConfig: MarathonAvailabilityConfig,
        trafficTypeUseCase: ConversionFilter,
        paymentsAvailabilityUseCase: PaymentsAvailabilityUseCase,
        marathonUseCase: MarathonViewModel
    ): MarathonEntryUseCase {
        return MarathonEntryUseCase(
            marathonAvailabilityConfig = marathonAvailabilityConfig,
            trafficTypeUseCase = trafficTypeUseCase,
            paymentsAvailabilityUseCase = paymentsAvailabilityUseCase,
            marathonUseCase = marathonUseCase
        )
    }

    /**
     * Reuses the score formatter, which is also passed to the state and leaderboard mappers.
     */
    fun provideLootboxItemMapper(
        marathonScoreFormatter: MarathonScoreFormatter,
    ): LootboxItemMapper {
        return LootboxItemMapper(
            marathonScoreFormatter = marathonScoreFormatter
        )
    }

    /**
     * Context plus currency formatter, static URL builder and paths provider. The result is
     * consumed by the timeline, state and leaderboard mappers.
     */
    fun provideMarathonPrizeFormatter(
        context: Context,
        marketCoinFormatter: CurrencyFormatter,
        mobileStaticUrlMapper: MobileStaticUrlBuilder,
        marathonPathsProvider: MarathonPathsProvider
    ): PrizeFormatter {
        return PrizeFormatter(
            context = context,
            marketCoinFormatter = marketCoinFormatter,
            mobileStaticUrlMapper = mobileStaticUrlMapper,
            marathonPathsProvider = marathonPathsProvider
        )
    }

    /**
     * Sits at the top of the mapper chain. Build the name mapper, image builder, card mapper,
     * prize formatter, timeline mapper, grand prizes mapper and score formatter first. Parameter
     * names differ from types: marathonHeaderMapper is a MarathonCardMapper and sprintListMapper
     * is a MarathonTimelineMapper.
     */
    fun provideMarathonScreenMapper(
        serverTimeProvider: ServerTimeProvider,
        timerFormatter: TimerFormatter,
        marathonHeaderMapper: MarathonCardMapper,
        sprintListMapper: MarathonTimelineMapper,
        marathonPrizesMapper: PrizeFormatter,
        marathonGrandPrizesMapper: MarathonGrandPrizesMapper,
        marathonScoreFormatter: MarathonScoreFormatter,
        marathonNameMapper: MarathonNameMapper
    ): MarathonStateMapper {
        return MarathonStateMapper(
            serverTimeProvider = serverTimeProvider,
            timerFormatter = timerFormatter,
            marathonHeaderMapper = marathonHeaderMapper,
            sprintListMapper = sprintListMapper,
            marathonPrizesMapper = marathonPrizesMapper,
            marathonGrandPrizesMapper = marathonGrandPrizesMapper,
            marathonScoreFormatter = marathonScoreFormatter,
            marathonNameMapper = marathonNameMapper
        )
    }

    // An injected override wins; otherwise the default service over the API provider is used.
    fun provideMarathonApiService(
        apiServiceProvider: TradingApiServices,
        dependency: Dependency<MarathonRepository>
    ): MarathonRepository {
        // If dependency.get() yields null, a new DefaultMarathonApiService over apiServiceProvider
        // is created on every call. If it yields an instance, that same object is returned and
        // apiServiceProvider goes unused.
        return dependency.get() ?: DefaultMarathonApiService(apiServiceProvider)
    }

    /**
     * Combines date formatting with the same prize and score formatters the state mapper uses.
     */
    fun provideMarathonSummaryMapper(
        dateFormatter: DateFormatter,
        marathonPrizesMapper: PrizeFormatter,
        marathonScoreFormatter: MarathonScoreFormatter
    ): MarathonLeaderboardMapper {
        return MarathonLeaderboardMapper(
            dateFormatter = dateFormatter,
            marathonPrizesMapper = marathonPrizesMapper,
            marathonScoreFormatter = marathonScoreFormatter
        )
    }

    /**
     * Creates the string provider from Context; the function name does not match the
     * AppStringProvider it returns.
     */
    fun provideMarathonContextWrapper(
        context: Context
    ): AppStringProvider {
        return AppStringProvider(context = context)
    }

    /**
     * Returns a LootboxPrizeMapper with no dependencies, whatever the function name suggests.
     */
    fun provideMarathonSettings(): LootboxPrizeMapper {
        return LootboxPrizeMapper()
    }

    /**
     * The card mapper needs server time plus the outputs of provideMarathonImageMapper and
     * provideMarathonNameMapper; its result becomes marathonHeaderMapper in
     * provideMarathonScreenMapper.
     */
    fun provideMarathonHeaderMapper(
        serverTimeProvider: ServerTimeProvider,
        marathonImageMapper: MarathonImageUrlBuilder,
        marathonNameMapper: MarathonNameMapper
    ): MarathonCardMapper {
        return MarathonCardMapper(
            serverTimeProvider = serverTimeProvider,
            marathonImageMapper = marathonImageMapper,
            marathonNameMapper = marathonNameMapper
        )
    }

    /**
     * The return type is inferred from the expression body as MarathonAnalytics built over the
     * event sender.
     */
    fun provideMarathonAnalytics(
        userEventCatcher: AnalyticsEventSender
    ) = MarathonAnalytics(userEventCatcher)

    /**
     * Requires the entry use case, so the full chain is view model, then entry use case, then this
     * check, alongside a MarathonRepository2.
     */
    fun provideMarathonAvailabilityCheck(
        marathonRepository: MarathonRepository2,
        marathonAvailabilityUseCase: MarathonEntryUseCase
    ): MarathonAvailabilityCheck {
        return MarathonAvailabilityCheck(
            marathonRepository = marathonRepository,
            marathonAvailabilityUseCase = marathonAvailabilityUseCase
        )
    }


}
