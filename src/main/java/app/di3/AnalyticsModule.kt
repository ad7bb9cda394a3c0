/*
 * Builds the app's analytics objects and exposes each builder as a Metro Factory. The top-level
 * create functions call constructors directly, sometimes deriving a value first, such as the brand
 * or channel read from a Context. Each nested class factory holds Providers, resolves them on each
 * invoke(), and passes the values to its companion newInstance, which calls the matching module
 * function. So a request always goes invoke() → newInstance → createX → constructor. Two
 * input-free factories are objects whose create() returns themselves; nothing here caches results,
 * so sharing depends only on the Providers given to create().
 */
package app.di3

import android.content.Context
import accounts.AccountManager
import app.channel.ChannelNameProvider
import channel.getBrandName
import currency.CurrencyManager as CurrencyRepository
import dev.zacsweers.metro.internal.Factory
import app.locales.LocaleUseCases
import app.profile2.StatusUseCase
import dev.zacsweers.metro.Provider
import app.logo.ServerTimeProvider
import app.status.StatusStore
import com.lorremex.trading.common.analitycs.AnalyticsEventSender
import com.lorremex.trading.common.analitycs.AnalyticsPreferences
import com.lorremex.trading.common.analitycs.AppAnalytics
import com.lorremex.trading.common.analitycs.AppLoadingErrorReporter
import com.lorremex.trading.common.analitycs.AssetAnalytics
import com.lorremex.trading.common.analitycs.AuthScreenAnalytics
import com.lorremex.trading.common.analitycs.BonusEventLogger
import com.lorremex.trading.common.analitycs.CoroutineLoopRunner
import com.lorremex.trading.common.analitycs.DailyCashbackEventLogger
import com.lorremex.trading.common.analitycs.DashboardAnalytics
import com.lorremex.trading.common.analitycs.ComposerKt as DemoDealsAnalytics
import com.lorremex.trading.common.analitycs.DrawingToolAnalytics
import com.lorremex.trading.common.analitycs.EconomicCalendarEventLogger
import com.lorremex.trading.common.analitycs.HallOfFameAnalytics
import com.lorremex.trading.common.analitycs.IncreaseProfitEvents
import com.lorremex.trading.common.analitycs.LoadingFailedAnalytics
import com.lorremex.trading.common.analitycs.LoginAnalytics
import com.lorremex.trading.common.analitycs.LotteryAnalytics
import com.lorremex.trading.common.analitycs.MarketAnalytics
import com.lorremex.trading.common.analitycs.PaymentAnalytics
import com.lorremex.trading.common.analitycs.PredictionAnalytics
import com.lorremex.trading.common.analitycs.PushPermissionAnalyticsProvider
import com.lorremex.trading.common.analitycs.RatingAnalyticsImpl as RatingAnalytics
import com.lorremex.trading.common.analitycs.ReferralAnalytics
import com.lorremex.trading.common.analitycs.StoryEvents
import com.lorremex.trading.common.analitycs.DorveMexAnalytics
import com.lorremex.trading.common.analitycs.TransactionEventParamsMapper
import com.lorremex.trading.common.analitycs.UserPropertiesAnalytics
import com.lorremex.trading.common.analitycs.UserStatusName

/**
 * A stateless object, so the nested factories can call its create functions directly without
 * holding an instance; none of these functions keeps state between calls.
 */
public object AnalyticsModule {
    /**
     * Takes no inputs and calls the constructor on every call, so two calls give two
     * AnalyticsPreferences. Any sharing of one instance has to come from the Provider that wraps
     * AnalyticsPrefsProvider.
     */
    public fun createAnalyticsPrefs(): AnalyticsPreferences {
        return AnalyticsPreferences()
    }

    public fun createAppAnalytics(
        context: Context,
        analyticsPrefs: AnalyticsPreferences,
        userEventCatcher: AnalyticsEventSender,
        localeUseCase: LocaleUseCases,
        transactionEventParamsMapper: TransactionEventParamsMapper,
        appLoadingFailEventMapper: AppLoadingErrorReporter,
        pushPermissionAnalyticsProvider: PushPermissionAnalyticsProvider
    ): AppAnalytics {
        // The arguments are not in parameter order: userEventCatcher is passed before
        // analyticsPrefs. When adding or reordering a parameter, follow the AppAnalytics
        // constructor order, not this signature.
        return AppAnalytics(context, userEventCatcher, analyticsPrefs, localeUseCase, transactionEventParamsMapper, appLoadingFailEventMapper, pushPermissionAnalyticsProvider)
    }

    /**
     * Like most builders here, it needs only the event sender and passes it straight to the
     * constructor.
     */
    public fun createAssetAnalytics(userEventCatcher: AnalyticsEventSender): AssetAnalytics {
        return AssetAnalytics(userEventCatcher)
    }

    public fun createPredictionAnalytics(userEventCatcher: AnalyticsEventSender): PredictionAnalytics {
        return PredictionAnalytics(userEventCatcher)
    }

    /**
     * Besides the sender, DorveMexAnalytics receives the AccountManager passed as
     * accountTypeManager; this function does not read it.
     */
    public fun createDorveMexAnalytics(userEventCatcher: AnalyticsEventSender, accountTypeManager: AccountManager): DorveMexAnalytics {
        return DorveMexAnalytics(userEventCatcher, accountTypeManager)
    }

    public fun createReferralAnalytics(userEventCatcher: AnalyticsEventSender): ReferralAnalytics {
        return ReferralAnalytics(userEventCatcher)
    }

    /**
     * Builds MarketAnalytics. getBrandName(context) is evaluated here, once per call, and
     * MarketAnalytics receives its result as the first argument; the Context itself is not passed
     * on.
     */
    public fun createDeviceAnalytics(context: Context, userEventCatcher: AnalyticsEventSender): MarketAnalytics {
        return MarketAnalytics(getBrandName(context), userEventCatcher)
    }

    /**
     * Has the same shape as createDeviceAnalytics: the brand is derived from the context first,
     * then passed with the sender.
     */
    public fun createDemoDealsAnalytics(context: Context, userEventCatcher: AnalyticsEventSender): DemoDealsAnalytics {
        return DemoDealsAnalytics(getBrandName(context), userEventCatcher)
    }

    public fun createDrawingToolAnalytics(userEventCatcher: AnalyticsEventSender): DrawingToolAnalytics {
        return DrawingToolAnalytics(userEventCatcher)
    }

    public fun createAuthScreenAnalytics(userEventCatcher: AnalyticsEventSender): AuthScreenAnalytics {
        return AuthScreenAnalytics(userEventCatcher)
    }

    /**
     * Returns LoadingFailedAnalytics, built from the sender alone. It is a different type from the
     * AppLoadingErrorReporter that createAppAnalytics takes, and nothing in this object builds
     * that reporter.
     */
    public fun createAppLoadingFailEventMapper(userEventCatcher: AnalyticsEventSender): LoadingFailedAnalytics {
        return LoadingFailedAnalytics(userEventCatcher)
    }

    /**
     * Sender-only builder; BonusEventLogger gets no context, time or status source from here.
     */
    public fun createBonusEventLogger(userEventCatcher: AnalyticsEventSender): BonusEventLogger {
        return BonusEventLogger(userEventCatcher)
    }

    /**
     * Both inputs go to the mapper unchanged. The parameter named statusUseCase is a StatusStore,
     * the same type that the HallOfFame, Payment and UserStatusName builders take.
     */
    public fun createTransactionEventParamsMapper(serverTimeProvider: ServerTimeProvider, statusUseCase: StatusStore): TransactionEventParamsMapper {
        return TransactionEventParamsMapper(serverTimeProvider, statusUseCase)
    }

    /**
     * Needs only the Context. Its result is one input of createAppAnalytics, so
     * AppAnalyticsProvider reaches this object through the Provider passed in for that input.
     */
    public fun createPushPermissionAnalyticsProvider(context: Context): PushPermissionAnalyticsProvider {
        return PushPermissionAnalyticsProvider(context)
    }

    /**
     * HallOfFameAnalytics receives both the sender and the StatusStore, in that order.
     */
    public fun createHallOfFameAnalytics(userEventCatcher: AnalyticsEventSender, statusUseCase: StatusStore): HallOfFameAnalytics {
        return HallOfFameAnalytics(userEventCatcher, statusUseCase)
    }

    /**
     * Derives two values from the same context before construction: the brand first, then the
     * channel from ChannelNameProvider.getChannel. The constructor takes brand, channel, sender
     * and server time provider, in that order.
     */
    public fun createLotteryAnalytics(context: Context, userEventCatcher: AnalyticsEventSender, serverTimeProvider: ServerTimeProvider): LotteryAnalytics {
        return LotteryAnalytics(getBrandName(context), ChannelNameProvider.getChannel(context), userEventCatcher, serverTimeProvider)
    }

    /**
     * Wraps an existing AppAnalytics instead of taking the sender directly. Which AppAnalytics
     * instance it gets is decided by the caller, or by the Provider in
     * AppAnalyticsWrapperProvider.
     */
    public fun createLoginAnalytics(appAnalytics: AppAnalytics): LoginAnalytics {
        return LoginAnalytics(appAnalytics)
    }

    public fun createEconomicCalendarEventLogger(userEventCatcher: AnalyticsEventSender): EconomicCalendarEventLogger {
        return EconomicCalendarEventLogger(userEventCatcher)
    }

    /**
     * Builds the class imported as RatingAnalytics from the sender alone.
     */
    public fun createRatingAnalytics(userEventCatcher: AnalyticsEventSender): RatingAnalytics {
        return RatingAnalytics(userEventCatcher)
    }

    /**
     * The four inputs pass through in the same order: currency, sender, the StatusUseCase named
     * profileRepository, and the StatusStore.
     */
    public fun createPaymentAnalytics(currencyRepository: CurrencyRepository, userEventCatcher: AnalyticsEventSender, profileRepository: StatusUseCase, statusUseCase: StatusStore): PaymentAnalytics {
        return PaymentAnalytics(currencyRepository, userEventCatcher, profileRepository, statusUseCase)
    }

    public fun createIncreaseProfitEvents(userEventCatcher: AnalyticsEventSender): IncreaseProfitEvents {
        return IncreaseProfitEvents(userEventCatcher)
    }

    /**
     * Needs only the StatusStore. Unlike most builders here, it is passed no event sender.
     */
    public fun createUserStatusRepositoryImpl(statusUseCase: StatusStore): UserStatusName {
        return UserStatusName(statusUseCase)
    }

    /**
     * Brand is read at construction, while locale access stays behind the LocaleUseCases passed in.
     */
    public fun createStoryEvents(context: Context, localeUseCase: LocaleUseCases, userEventCatcher: AnalyticsEventSender): StoryEvents {
        return StoryEvents(getBrandName(context), localeUseCase, userEventCatcher)
    }

    public fun createUserPropertiesAnalytics(userEventCatcher: AnalyticsEventSender): UserPropertiesAnalytics {
        return UserPropertiesAnalytics(userEventCatcher)
    }

    public fun createDashboardAnalytics(userEventCatcher: AnalyticsEventSender): DashboardAnalytics {
        return DashboardAnalytics(userEventCatcher)
    }

    public fun createDailyCashbackEventLogger(userEventCatcher: AnalyticsEventSender): DailyCashbackEventLogger {
        return DailyCashbackEventLogger(userEventCatcher)
    }

    /**
     * Takes no inputs, like createAnalyticsPrefs; SessionTrackerProvider is the factory that calls
     * it.
     */
    public fun createCoroutineLoopRunner(): CoroutineLoopRunner {
        return CoroutineLoopRunner()
    }

    /**
     * A singleton factory. It has no Providers to hold, so create() can return the object itself,
     * while each invoke() still builds a new AnalyticsPreferences through createAnalyticsPrefs.
     */
    public object AnalyticsPrefsProvider : Factory<AnalyticsPreferences> {
        override operator fun invoke(): AnalyticsPreferences {
            // Routes through newInstance, so invoke() and static callers share one construction
            // path.
            return newInstance()
        }

        /**
         * JvmStatic also exposes this as a static method for Java callers, as on every newInstance
         * and create in this file.
         */
        @JvmStatic
        public fun newInstance(): AnalyticsPreferences {
            return createAnalyticsPrefs()
        }

        @JvmStatic
        public fun create(): Factory<AnalyticsPreferences> {
            // Returns the singleton itself. Repeated create() calls yield the same Factory object,
            // but each invoke() on it still returns a different AnalyticsPreferences.
            return this
        }
    }

    /**
     * Holds one Provider per AppAnalytics dependency, and nothing is resolved until invoke().
     * The private constructor means instances come only from create().
     */
    public class AppAnalyticsProvider private constructor(
        private val contextProvider: Provider<Context>,
        private val analyticsPrefsProvider: Provider<AnalyticsPreferences>,
        private val userEventCatcherProvider: Provider<AnalyticsEventSender>,
        private val localeUseCaseProvider: Provider<LocaleUseCases>,
        private val transactionEventParamsMapperProvider: Provider<TransactionEventParamsMapper>,
        private val appLoadingFailEventMapperProvider: Provider<AppLoadingErrorReporter>,
        private val pushPermissionAnalyticsProvider: Provider<PushPermissionAnalyticsProvider>
    ): Factory<AppAnalytics> {
        /**
         * Each call resolves all seven values, left to right as written, and builds a new
         * AppAnalytics. Whether the resolved dependencies are shared across calls depends only on
         * the Provider objects passed to create().
         */
        override operator fun invoke(): AppAnalytics {
            return newInstance(this.contextProvider.invoke(), this.analyticsPrefsProvider.invoke(), this.userEventCatcherProvider.invoke(), this.localeUseCaseProvider.invoke(), this.transactionEventParamsMapperProvider.invoke(), this.appLoadingFailEventMapperProvider.invoke(), this.pushPermissionAnalyticsProvider.invoke())
        }

        /**
         * create and newInstance live in the companion so they can be called on the class without
         * an instance. Since the constructor is private, create is the only way to get a factory
         * object.
         */
        public companion object {
            @JvmStatic
            public fun create(
                contextProvider: Provider<Context>,
                analyticsPrefsProvider: Provider<AnalyticsPreferences>,
                userEventCatcherProvider: Provider<AnalyticsEventSender>,
                localeUseCaseProvider: Provider<LocaleUseCases>,
                transactionEventParamsMapperProvider: Provider<TransactionEventParamsMapper>,
                appLoadingFailEventMapperProvider: Provider<AppLoadingErrorReporter>,
                pushPermissionAnalyticsProvider: Provider<PushPermissionAnalyticsProvider>
            ): Factory<AppAnalytics> {
                // Stores the Providers in the order the constructor declares them; none of them is
                // invoked here.
                return AppAnalyticsProvider(contextProvider, analyticsPrefsProvider, userEventCatcherProvider, localeUseCaseProvider, transactionEventParamsMapperProvider, appLoadingFailEventMapperProvider, pushPermissionAnalyticsProvider)
            }

            @JvmStatic
            public fun newInstance(
                context: Context,
                analyticsPrefs: AnalyticsPreferences,
                userEventCatcher: AnalyticsEventSender,
                localeUseCase: LocaleUseCases,
                transactionEventParamsMapper: TransactionEventParamsMapper,
                appLoadingFailEventMapper: AppLoadingErrorReporter,
                pushPermissionAnalyticsProvider: PushPermissionAnalyticsProvider
            ): AppAnalytics {
                // Calls the module function in its own parameter order. createAppAnalytics then
                // swaps prefs and sender for the AppAnalytics constructor.
                return createAppAnalytics(context, analyticsPrefs, userEventCatcher, localeUseCase, transactionEventParamsMapper, appLoadingFailEventMapper, pushPermissionAnalyticsProvider)
            }
        }
    }

    /**
     * Factory for AssetAnalytics with one sender Provider. Each invoke() resolves that Provider
     * once and builds a new AssetAnalytics through createAssetAnalytics.
     */
    public class LocaleTrackerProvider private constructor(
        private val userEventCatcherProvider: Provider<AnalyticsEventSender>
    ): Factory<AssetAnalytics> {
        override operator fun invoke(): AssetAnalytics {
            // If resolving the Provider throws, no AssetAnalytics is built and the exception
            // reaches the caller of invoke().
            return newInstance(this.userEventCatcherProvider.invoke())
        }

        public companion object {
            @JvmStatic
            public fun create(userEventCatcherProvider: Provider<AnalyticsEventSender>): Factory<AssetAnalytics> {
                return LocaleTrackerProvider(userEventCatcherProvider)
            }

            @JvmStatic
            public fun newInstance(userEventCatcher: AnalyticsEventSender): AssetAnalytics {
                // Delegates to the module function, so any change to how AssetAnalytics is built
                // belongs in createAssetAnalytics.
                return createAssetAnalytics(userEventCatcher)
            }
        }
    }

    /**
     * Produces AuthScreenAnalytics. Its only state is the sender Provider, so one instance can
     * serve any number of invoke() calls.
     */
    public class SessionTrackerFactory private constructor(
        private val userEventCatcherProvider: Provider<AnalyticsEventSender>
    ): Factory<AuthScreenAnalytics> {
        override operator fun invoke(): AuthScreenAnalytics {
            return newInstance(this.userEventCatcherProvider.invoke())
        }

        public companion object {
            @JvmStatic
            public fun create(userEventCatcherProvider: Provider<AnalyticsEventSender>): Factory<AuthScreenAnalytics> {
                // Wraps the Provider without calling it, so a failing Provider is only noticed on
                // the first invoke().
                return SessionTrackerFactory(userEventCatcherProvider)
            }

            @JvmStatic
            public fun newInstance(userEventCatcher: AnalyticsEventSender): AuthScreenAnalytics {
                return createAuthScreenAnalytics(userEventCatcher)
            }
        }
    }

    /**
     * Produces BonusEventLogger; each invoke() resolves the sender and calls
     * createBonusEventLogger.
     */
    public class ScreenEventTrackerProvider private constructor(
        private val userEventCatcherProvider: Provider<AnalyticsEventSender>
    ): Factory<BonusEventLogger> {
        override operator fun invoke(): BonusEventLogger {
            return newInstance(this.userEventCatcherProvider.invoke())
        }

        public companion object {
            @JvmStatic
            public fun create(userEventCatcherProvider: Provider<AnalyticsEventSender>): Factory<BonusEventLogger> {
                return ScreenEventTrackerProvider(userEventCatcherProvider)
            }

            @JvmStatic
            public fun newInstance(userEventCatcher: AnalyticsEventSender): BonusEventLogger {
                // Passes the resolved sender on unchanged.
                return createBonusEventLogger(userEventCatcher)
            }
        }
    }

    /**
     * Produces EconomicCalendarEventLogger from the sender Provider, one new logger per invoke().
     */
    public class StatusTrackerProvider private constructor(
        private val userEventCatcherProvider: Provider<AnalyticsEventSender>
    ): Factory<EconomicCalendarEventLogger> {
        override operator fun invoke(): EconomicCalendarEventLogger {
            return newInstance(this.userEventCatcherProvider.invoke())
        }

        public companion object {
            @JvmStatic
            public fun create(userEventCatcherProvider: Provider<AnalyticsEventSender>): Factory<EconomicCalendarEventLogger> {
                return StatusTrackerProvider(userEventCatcherProvider)
            }

            @JvmStatic
            public fun newInstance(userEventCatcher: AnalyticsEventSender): EconomicCalendarEventLogger {
                // Goes through createEconomicCalendarEventLogger, which calls the constructor with
                // the sender alone.
                return createEconomicCalendarEventLogger(userEventCatcher)
            }
        }
    }

    /**
     * Produces DailyCashbackEventLogger from the sender. The factory for AppAnalytics itself is
     * AppAnalyticsProvider.
     */
    public class AppAnalyticsFactory private constructor(
        private val userEventCatcherProvider: Provider<AnalyticsEventSender>
    ): Factory<DailyCashbackEventLogger> {
        override operator fun invoke(): DailyCashbackEventLogger {
            return newInstance(this.userEventCatcherProvider.invoke())
        }

        public companion object {
            @JvmStatic
            public fun create(userEventCatcherProvider: Provider<AnalyticsEventSender>): Factory<DailyCashbackEventLogger> {
                return AppAnalyticsFactory(userEventCatcherProvider)
            }

            @JvmStatic
            public fun newInstance(userEventCatcher: AnalyticsEventSender): DailyCashbackEventLogger {
                // One new DailyCashbackEventLogger per call, via createDailyCashbackEventLogger.
                return createDailyCashbackEventLogger(userEventCatcher)
            }
        }
    }

    /**
     * Produces LoadingFailedAnalytics. This factory cannot satisfy AppAnalyticsProvider's
     * AppLoadingErrorReporter input, because the types differ.
     */
    public class LoadingFailTrackerProvider private constructor(
        private val userEventCatcherProvider: Provider<AnalyticsEventSender>
    ): Factory<LoadingFailedAnalytics> {
        override operator fun invoke(): LoadingFailedAnalytics {
            return newInstance(this.userEventCatcherProvider.invoke())
        }

        public companion object {
            @JvmStatic
            public fun create(userEventCatcherProvider: Provider<AnalyticsEventSender>): Factory<LoadingFailedAnalytics> {
                return LoadingFailTrackerProvider(userEventCatcherProvider)
            }

            @JvmStatic
            public fun newInstance(userEventCatcher: AnalyticsEventSender): LoadingFailedAnalytics {
                // Goes through createAppLoadingFailEventMapper, the module function that returns
                // LoadingFailedAnalytics.
                return createAppLoadingFailEventMapper(userEventCatcher)
            }
        }
    }

    /**
     * Produces DashboardAnalytics; each invoke() resolves the sender once and builds a new
     * instance.
     */
    public class UserEventTrackerProvider private constructor(
        private val userEventCatcherProvider: Provider<AnalyticsEventSender>
    ): Factory<DashboardAnalytics> {
        override operator fun invoke(): DashboardAnalytics {
            return newInstance(this.userEventCatcherProvider.invoke())
        }

        public companion object {
            @JvmStatic
            public fun create(userEventCatcherProvider: Provider<AnalyticsEventSender>): Factory<DashboardAnalytics> {
                return UserEventTrackerProvider(userEventCatcherProvider)
            }

            @JvmStatic
            public fun newInstance(userEventCatcher: AnalyticsEventSender): DashboardAnalytics {
                return createDashboardAnalytics(userEventCatcher)
            }
        }
    }

    /**
     * Produces DemoDealsAnalytics from two Providers. Because the brand is read inside
     * createDemoDealsAnalytics, it is taken from whichever Context the Provider returns on that
     * invoke().
     */
    public class DeviceEventTrackerProvider private constructor(
        private val contextProvider: Provider<Context>,
        private val userEventCatcherProvider: Provider<AnalyticsEventSender>
    ): Factory<DemoDealsAnalytics> {
        override operator fun invoke(): DemoDealsAnalytics {
            // Resolves the context first, then the sender; the module function then reads the
            // brand from that context.
            return newInstance(this.contextProvider.invoke(), this.userEventCatcherProvider.invoke())
        }

        public companion object {
            @JvmStatic
            public fun create(
                contextProvider: Provider<Context>,
                userEventCatcherProvider: Provider<AnalyticsEventSender>
            ): Factory<DemoDealsAnalytics> {
                return DeviceEventTrackerProvider(contextProvider, userEventCatcherProvider)
            }

            @JvmStatic
            public fun newInstance(context: Context, userEventCatcher: AnalyticsEventSender): DemoDealsAnalytics {
                return createDemoDealsAnalytics(context, userEventCatcher)
            }
        }
    }

    /**
     * Produces DrawingToolAnalytics; the sender is its only dependency.
     */
    public class AppLifecycleTrackerProvider private constructor(
        private val userEventCatcherProvider: Provider<AnalyticsEventSender>
    ): Factory<DrawingToolAnalytics> {
        override operator fun invoke(): DrawingToolAnalytics {
            return newInstance(this.userEventCatcherProvider.invoke())
        }

        public companion object {
            @JvmStatic
            public fun create(userEventCatcherProvider: Provider<AnalyticsEventSender>): Factory<DrawingToolAnalytics> {
                return AppLifecycleTrackerProvider(userEventCatcherProvider)
            }

            @JvmStatic
            public fun newInstance(userEventCatcher: AnalyticsEventSender): DrawingToolAnalytics {
                // Delegates to createDrawingToolAnalytics, so construction stays in one place.
                return createDrawingToolAnalytics(userEventCatcher)
            }
        }
    }

    /**
     * Produces PredictionAnalytics from the sender Provider, one new instance per invoke().
     */
    public class PurchaseTrackerProvider private constructor(
        private val userEventCatcherProvider: Provider<AnalyticsEventSender>
    ): Factory<PredictionAnalytics> {
        override operator fun invoke(): PredictionAnalytics {
            return newInstance(this.userEventCatcherProvider.invoke())
        }

        public companion object {
            @JvmStatic
            public fun create(userEventCatcherProvider: Provider<AnalyticsEventSender>): Factory<PredictionAnalytics> {
                return PurchaseTrackerProvider(userEventCatcherProvider)
            }

            @JvmStatic
            public fun newInstance(userEventCatcher: AnalyticsEventSender): PredictionAnalytics {
                return createPredictionAnalytics(userEventCatcher)
            }
        }
    }

    /**
     * Produces HallOfFameAnalytics. Each invoke() resolves two Providers, the sender first and
     * then the StatusStore.
     */
    public class StatusEventTrackerProvider private constructor(
        private val userEventCatcherProvider: Provider<AnalyticsEventSender>,
        private val statusUseCaseProvider: Provider<StatusStore>
    ): Factory<HallOfFameAnalytics> {
        override operator fun invoke(): HallOfFameAnalytics {
            // If the StatusStore Provider throws, the sender has already been resolved, but
            // nothing is built.
            return newInstance(this.userEventCatcherProvider.invoke(), this.statusUseCaseProvider.invoke())
        }

        public companion object {
            @JvmStatic
            public fun create(
                userEventCatcherProvider: Provider<AnalyticsEventSender>,
                statusUseCaseProvider: Provider<StatusStore>
            ): Factory<HallOfFameAnalytics> {
                return StatusEventTrackerProvider(userEventCatcherProvider, statusUseCaseProvider)
            }

            @JvmStatic
            public fun newInstance(userEventCatcher: AnalyticsEventSender, statusUseCase: StatusStore): HallOfFameAnalytics {
                return createHallOfFameAnalytics(userEventCatcher, statusUseCase)
            }
        }
    }

    /**
     * Produces IncreaseProfitEvents; its only dependency is the sender.
     */
    public class NavigationTrackerProvider private constructor(
        private val userEventCatcherProvider: Provider<AnalyticsEventSender>
    ): Factory<IncreaseProfitEvents> {
        override operator fun invoke(): IncreaseProfitEvents {
            return newInstance(this.userEventCatcherProvider.invoke())
        }

        public companion object {
            @JvmStatic
            public fun create(userEventCatcherProvider: Provider<AnalyticsEventSender>): Factory<IncreaseProfitEvents> {
                return NavigationTrackerProvider(userEventCatcherProvider)
            }

            @JvmStatic
            public fun newInstance(userEventCatcher: AnalyticsEventSender): IncreaseProfitEvents {
                return createIncreaseProfitEvents(userEventCatcher)
            }
        }
    }

    /**
     * Produces ReferralAnalytics. It is a separate class from SessionTrackerFactory, which
     * produces AuthScreenAnalytics.
     */
    public class SessionTrackerFactoryProvider private constructor(
        private val userEventCatcherProvider: Provider<AnalyticsEventSender>
    ): Factory<ReferralAnalytics> {
        override operator fun invoke(): ReferralAnalytics {
            return newInstance(this.userEventCatcherProvider.invoke())
        }

        public companion object {
            @JvmStatic
            public fun create(userEventCatcherProvider: Provider<AnalyticsEventSender>): Factory<ReferralAnalytics> {
                return SessionTrackerFactoryProvider(userEventCatcherProvider)
            }

            @JvmStatic
            public fun newInstance(userEventCatcher: AnalyticsEventSender): ReferralAnalytics {
                return createReferralAnalytics(userEventCatcher)
            }
        }
    }

    /**
     * Produces LotteryAnalytics from three Providers. The brand and channel are both derived
     * inside createLotteryAnalytics from the Context resolved on that invoke().
     */
    public class ServerTimeEventTrackerProvider private constructor(
        private val contextProvider: Provider<Context>,
        private val userEventCatcherProvider: Provider<AnalyticsEventSender>,
        private val serverTimeProviderProvider: Provider<ServerTimeProvider>
    ): Factory<LotteryAnalytics> {
        override operator fun invoke(): LotteryAnalytics {
            // Resolution order is context, sender, then server time; a throw from any of them
            // stops the build before createLotteryAnalytics runs.
            return newInstance(this.contextProvider.invoke(), this.userEventCatcherProvider.invoke(), this.serverTimeProviderProvider.invoke())
        }

        public companion object {
            @JvmStatic
            public fun create(
                contextProvider: Provider<Context>,
                userEventCatcherProvider: Provider<AnalyticsEventSender>,
                serverTimeProviderProvider: Provider<ServerTimeProvider>
            ): Factory<LotteryAnalytics> {
                return ServerTimeEventTrackerProvider(contextProvider, userEventCatcherProvider, serverTimeProviderProvider)
            }

            @JvmStatic
            public fun newInstance(
                context: Context,
                userEventCatcher: AnalyticsEventSender,
                serverTimeProvider: ServerTimeProvider
            ): LotteryAnalytics {
                // Passes the three values on; the brand and channel lookups happen one level down,
                // in createLotteryAnalytics.
                return createLotteryAnalytics(context, userEventCatcher, serverTimeProvider)
            }
        }
    }

    /**
     * Produces MarketAnalytics through createDeviceAnalytics. The brand is read from the freshly
     * resolved context on each invoke().
     */
    public class DeviceTrackerProvider private constructor(
        private val contextProvider: Provider<Context>,
        private val userEventCatcherProvider: Provider<AnalyticsEventSender>
    ): Factory<MarketAnalytics> {
        override operator fun invoke(): MarketAnalytics {
            return newInstance(this.contextProvider.invoke(), this.userEventCatcherProvider.invoke())
        }

        public companion object {
            @JvmStatic
            public fun create(
                contextProvider: Provider<Context>,
                userEventCatcherProvider: Provider<AnalyticsEventSender>
            ): Factory<MarketAnalytics> {
                return DeviceTrackerProvider(contextProvider, userEventCatcherProvider)
            }

            @JvmStatic
            public fun newInstance(context: Context, userEventCatcher: AnalyticsEventSender): MarketAnalytics {
                // Same context-to-brand step as in DeviceEventTrackerProvider, but the result is
                // MarketAnalytics.
                return createDeviceAnalytics(context, userEventCatcher)
            }
        }
    }

    /**
     * Produces PaymentAnalytics from four Providers. The StatusUseCase and StatusStore Providers
     * are distinct inputs and must not be swapped.
     */
    public class ProfileEventTrackerProvider private constructor(
        private val currencyRepositoryProvider: Provider<CurrencyRepository>,
        private val userEventCatcherProvider: Provider<AnalyticsEventSender>,
        private val profileRepositoryProvider: Provider<StatusUseCase>,
        private val statusUseCaseProvider: Provider<StatusStore>
    ): Factory<PaymentAnalytics> {
        override operator fun invoke(): PaymentAnalytics {
            // Resolves in constructor order: currency, sender, StatusUseCase, then StatusStore.
            return newInstance(this.currencyRepositoryProvider.invoke(), this.userEventCatcherProvider.invoke(), this.profileRepositoryProvider.invoke(), this.statusUseCaseProvider.invoke())
        }

        public companion object {
            @JvmStatic
            public fun create(
                currencyRepositoryProvider: Provider<CurrencyRepository>,
                userEventCatcherProvider: Provider<AnalyticsEventSender>,
                profileRepositoryProvider: Provider<StatusUseCase>,
                statusUseCaseProvider: Provider<StatusStore>
            ): Factory<PaymentAnalytics> {
                return ProfileEventTrackerProvider(currencyRepositoryProvider, userEventCatcherProvider, profileRepositoryProvider, statusUseCaseProvider)
            }

            @JvmStatic
            public fun newInstance(
                currencyRepository: CurrencyRepository,
                userEventCatcher: AnalyticsEventSender,
                profileRepository: StatusUseCase,
                statusUseCase: StatusStore
            ): PaymentAnalytics {
                return createPaymentAnalytics(currencyRepository, userEventCatcher, profileRepository, statusUseCase)
            }
        }
    }

    /**
     * Produces PushPermissionAnalyticsProvider from the Context alone. AppAnalyticsProvider takes
     * a Provider of this type as its last input.
     */
    public class PushPermissionProvider private constructor(
        private val contextProvider: Provider<Context>
    ): Factory<PushPermissionAnalyticsProvider> {
        override operator fun invoke(): PushPermissionAnalyticsProvider {
            return newInstance(this.contextProvider.invoke())
        }

        public companion object {
            @JvmStatic
            public fun create(contextProvider: Provider<Context>): Factory<PushPermissionAnalyticsProvider> {
                return PushPermissionProvider(contextProvider)
            }

            @JvmStatic
            public fun newInstance(context: Context): PushPermissionAnalyticsProvider {
                // One new object per call; whether AppAnalytics instances share one depends on the
                // Provider that wraps this factory.
                return createPushPermissionAnalyticsProvider(context)
            }
        }
    }

    /**
     * Produces the class imported as RatingAnalytics, using the sender only.
     */
    public class PurchaseFactoryProvider private constructor(
        private val userEventCatcherProvider: Provider<AnalyticsEventSender>
    ): Factory<RatingAnalytics> {
        override operator fun invoke(): RatingAnalytics {
            return newInstance(this.userEventCatcherProvider.invoke())
        }

        public companion object {
            @JvmStatic
            public fun create(userEventCatcherProvider: Provider<AnalyticsEventSender>): Factory<RatingAnalytics> {
                return PurchaseFactoryProvider(userEventCatcherProvider)
            }

            @JvmStatic
            public fun newInstance(userEventCatcher: AnalyticsEventSender): RatingAnalytics {
                return createRatingAnalytics(userEventCatcher)
            }
        }
    }

    /**
     * Produces StoryEvents from three Providers: context, locale use cases and sender.
     */
    public class LocaleEventTrackerProvider private constructor(
        private val contextProvider: Provider<Context>,
        private val localeUseCaseProvider: Provider<LocaleUseCases>,
        private val userEventCatcherProvider: Provider<AnalyticsEventSender>
    ): Factory<StoryEvents> {
        override operator fun invoke(): StoryEvents {
            // Resolves context, locale and sender in that order. The brand is then read from the
            // context inside createStoryEvents.
            return newInstance(this.contextProvider.invoke(), this.localeUseCaseProvider.invoke(), this.userEventCatcherProvider.invoke())
        }

        public companion object {
            @JvmStatic
            public fun create(
                contextProvider: Provider<Context>,
                localeUseCaseProvider: Provider<LocaleUseCases>,
                userEventCatcherProvider: Provider<AnalyticsEventSender>
            ): Factory<StoryEvents> {
                return LocaleEventTrackerProvider(contextProvider, localeUseCaseProvider, userEventCatcherProvider)
            }

            @JvmStatic
            public fun newInstance(
                context: Context,
                localeUseCase: LocaleUseCases,
                userEventCatcher: AnalyticsEventSender
            ): StoryEvents {
                return createStoryEvents(context, localeUseCase, userEventCatcher)
            }
        }
    }

    /**
     * Produces DorveMexAnalytics. The account type manager is resolved after the sender on
     * each invoke().
     */
    public class AccountEventTrackerProvider private constructor(
        private val userEventCatcherProvider: Provider<AnalyticsEventSender>,
        private val accountTypeManagerProvider: Provider<AccountManager>
    ): Factory<DorveMexAnalytics> {
        override operator fun invoke(): DorveMexAnalytics {
            return newInstance(this.userEventCatcherProvider.invoke(), this.accountTypeManagerProvider.invoke())
        }

        public companion object {
            @JvmStatic
            public fun create(
                userEventCatcherProvider: Provider<AnalyticsEventSender>,
                accountTypeManagerProvider: Provider<AccountManager>
            ): Factory<DorveMexAnalytics> {
                // Keeps the two Providers in constructor order; neither is invoked until invoke().
                return AccountEventTrackerProvider(userEventCatcherProvider, accountTypeManagerProvider)
            }

            @JvmStatic
            public fun newInstance(userEventCatcher: AnalyticsEventSender, accountTypeManager: AccountManager): DorveMexAnalytics {
                return createDorveMexAnalytics(userEventCatcher, accountTypeManager)
            }
        }
    }

    /**
     * Produces TransactionEventParamsMapper from the server time and StatusStore Providers.
     * AppAnalyticsProvider consumes a Provider of this type.
     */
    public class TimeAwareTrackerProvider private constructor(
        private val serverTimeProviderProvider: Provider<ServerTimeProvider>,
        private val statusUseCaseProvider: Provider<StatusStore>
    ): Factory<TransactionEventParamsMapper> {
        override operator fun invoke(): TransactionEventParamsMapper {
            // Server time is resolved before the StatusStore, matching
            // createTransactionEventParamsMapper's parameter order.
            return newInstance(this.serverTimeProviderProvider.invoke(), this.statusUseCaseProvider.invoke())
        }

        public companion object {
            @JvmStatic
            public fun create(
                serverTimeProviderProvider: Provider<ServerTimeProvider>,
                statusUseCaseProvider: Provider<StatusStore>
            ): Factory<TransactionEventParamsMapper> {
                return TimeAwareTrackerProvider(serverTimeProviderProvider, statusUseCaseProvider)
            }

            @JvmStatic
            public fun newInstance(serverTimeProvider: ServerTimeProvider, statusUseCase: StatusStore): TransactionEventParamsMapper {
                return createTransactionEventParamsMapper(serverTimeProvider, statusUseCase)
            }
        }
    }

    /**
     * A singleton factory shaped like AnalyticsPrefsProvider. create() returns this object, and
     * each invoke() builds a new CoroutineLoopRunner.
     */
    public object SessionTrackerProvider : Factory<CoroutineLoopRunner> {
        override operator fun invoke(): CoroutineLoopRunner {
            return newInstance()
        }

        @JvmStatic
        public fun newInstance(): CoroutineLoopRunner {
            return createCoroutineLoopRunner()
        }

        @JvmStatic
        public fun create(): Factory<CoroutineLoopRunner> {
            // Returns the singleton, so every caller of create() shares one stateless Factory.
            return this
        }
    }

    /**
     * Produces UserPropertiesAnalytics from the sender Provider, one new instance per invoke().
     */
    public class NavigationTrackerFactoryProvider private constructor(
        private val userEventCatcherProvider: Provider<AnalyticsEventSender>
    ): Factory<UserPropertiesAnalytics> {
        override operator fun invoke(): UserPropertiesAnalytics {
            return newInstance(this.userEventCatcherProvider.invoke())
        }

        public companion object {
            @JvmStatic
            public fun create(userEventCatcherProvider: Provider<AnalyticsEventSender>): Factory<UserPropertiesAnalytics> {
                return NavigationTrackerFactoryProvider(userEventCatcherProvider)
            }

            @JvmStatic
            public fun newInstance(userEventCatcher: AnalyticsEventSender): UserPropertiesAnalytics {
                return createUserPropertiesAnalytics(userEventCatcher)
            }
        }
    }

    /**
     * Produces LoginAnalytics and resolves AppAnalytics again on every invoke(). If the
     * Provider calls AppAnalyticsProvider directly, each LoginAnalytics gets its own
     * AppAnalytics, because that factory builds a new one per call.
     */
    public class AppAnalyticsWrapperProvider private constructor(
        private val appAnalyticsProvider: Provider<AppAnalytics>
    ): Factory<LoginAnalytics> {
        override operator fun invoke(): LoginAnalytics {
            return newInstance(this.appAnalyticsProvider.invoke())
        }

        public companion object {
            @JvmStatic
            public fun create(appAnalyticsProvider: Provider<AppAnalytics>): Factory<LoginAnalytics> {
                return AppAnalyticsWrapperProvider(appAnalyticsProvider)
            }

            @JvmStatic
            public fun newInstance(appAnalytics: AppAnalytics): LoginAnalytics {
                // The AppAnalytics given here is passed on as is; no further lookup happens.
                return createLoginAnalytics(appAnalytics)
            }
        }
    }

    /**
     * Produces UserStatusName from the StatusStore Provider only; neither a server time Provider
     * nor a sender is involved.
     */
    public class ServerTimeTrackerProvider private constructor(
        private val statusUseCaseProvider: Provider<StatusStore>
    ): Factory<UserStatusName> {
        override operator fun invoke(): UserStatusName {
            return newInstance(this.statusUseCaseProvider.invoke())
        }

        public companion object {
            @JvmStatic
            public fun create(statusUseCaseProvider: Provider<StatusStore>): Factory<UserStatusName> {
                return ServerTimeTrackerProvider(statusUseCaseProvider)
            }

            @JvmStatic
            public fun newInstance(statusUseCase: StatusStore): UserStatusName {
                // Delegates to createUserStatusRepositoryImpl, which passes the StatusStore to the
                // UserStatusName constructor.
                return createUserStatusRepositoryImpl(statusUseCase)
            }
        }
    }
}
