/*
 * Builds a deep-link coordinator, a focus-mode controller and a navigation router on request. Each
 * comes from a provider whose invoke() resolves its dependencies and hands them to a provide
 * function. The two classes hold one vY4HVs95qt per dependency: createProvider wires these into an
 * instance, and create takes values that are already resolved. These providers keep no result
 * between calls, so every invoke() resolves all dependencies again and calls the provide function
 * again.
 */
package app.di.providers

import DdgvPVCSmGo.bIkbfHAouqI2
import app.deeplink.DeepLinkHandler2
import app.deeplink.DeepLinkParser
import app.deeplink.ScenarioResolver
import app.deeplink.coordinator.DeepLinkCoordinator
import app.dorsalin.DorsalinAnalytics
import app.dorsalin.DorsalinNotificationsRepository
import app.di.providers.FocusModes
import app.navigation.host.Fullscreen
import app.di.providers.ScreenOrientations
import app.payments.config.PaymentsConfig
import app.zentatra.ForegroundState
import app.di.providers.VipPaywall
import com.lorremex.trading.common.analitycs.AppAnalytics
import com.lorremex.trading.common.analitycs.TradingAnalytics
import app.core.functional.g5E0V083wXFXqSx18Mpt
import uTxCJvZJ5VZbZO.vY4HVs95qt

// Providers for the object's provide functions: each one resolves its dependencies
// on invoke() and passes them to the matching provide function.
object ProviderFactories {
  /**
   * Builds a DeepLinkCoordinator from seven dependencies and keeps one vY4HVs95qt for each.
   * Because the constructor is private, code outside this class gets an instance only through
   * createProvider.
   */
  public class DeepLinkCoordinatorProvider private constructor(
    private val appAnalyticsProvider: vY4HVs95qt<AppAnalytics>,
    private val linkObserverProvider: vY4HVs95qt<DeepLinkHandler2>,
    private val dorsalinAnalyticsProvider: vY4HVs95qt<DorsalinAnalytics>,
    private val navigationScenarioProviderProvider: vY4HVs95qt<ScenarioResolver>,
    private val dorsalinNotificationsRepositoryProvider:
        vY4HVs95qt<DorsalinNotificationsRepository>,
    private val paymentsAvailabilityConfigProvider:
        vY4HVs95qt<PaymentsConfig.PaymentAvailability>,
    private val deepLinkParserProvider: vY4HVs95qt<DeepLinkParser>,
  ) : g5E0V083wXFXqSx18Mpt<DeepLinkCoordinator> {
    /**
     * Invokes all seven fields on every call and passes the results to create in its parameter
     * order. Kotlin evaluates the arguments left to right, so the dependencies are resolved in the
     * order listed. Since all seven types differ, passing them in the wrong order would not
     * compile.
     */
    public override operator fun invoke(): DeepLinkCoordinator = create(
        appAnalyticsProvider.invoke(),
        linkObserverProvider.invoke(),
        dorsalinAnalyticsProvider.invoke(),
        navigationScenarioProviderProvider.invoke(),
        dorsalinNotificationsRepositoryProvider.invoke(),
        paymentsAvailabilityConfigProvider.invoke(),
        deepLinkParserProvider.invoke(),
      )

    public companion object {
      // @JvmStatic lets Java callers reach this as a static method. It only stores the seven
      // vY4HVs95qt values and resolves none of them until invoke() is called.
      @JvmStatic
      public fun createProvider(
        appAnalytics: vY4HVs95qt<AppAnalytics>,
        linkObserver: vY4HVs95qt<DeepLinkHandler2>,
        dorsalinAnalytics: vY4HVs95qt<DorsalinAnalytics>,
        navigationScenarioProvider: vY4HVs95qt<ScenarioResolver>,
        dorsalinNotificationsRepository: vY4HVs95qt<DorsalinNotificationsRepository>,
        paymentsAvailabilityConfig: vY4HVs95qt<PaymentsConfig.PaymentAvailability>,
        deepLinkParser: vY4HVs95qt<DeepLinkParser>,
      ): g5E0V083wXFXqSx18Mpt<DeepLinkCoordinator> =
          DeepLinkCoordinatorProvider(appAnalytics, linkObserver, dorsalinAnalytics,
          navigationScenarioProvider, dorsalinNotificationsRepository, paymentsAvailabilityConfig,
          deepLinkParser)

      // Passes its arguments straight to provideDeepLinkHandler and does no resolving. Callers
      // that already hold the dependency values can use it without building a provider.
      @JvmStatic
      public fun create(
        appAnalytics: AppAnalytics,
        linkObserver: DeepLinkHandler2,
        dorsalinAnalytics: DorsalinAnalytics,
        navigationScenarioProvider: ScenarioResolver,
        dorsalinNotificationsRepository: DorsalinNotificationsRepository,
        paymentsAvailabilityConfig: PaymentsConfig.PaymentAvailability,
        deepLinkParser: DeepLinkParser,
      ): DeepLinkCoordinator = provideDeepLinkHandler(appAnalytics, linkObserver, dorsalinAnalytics,
          navigationScenarioProvider, dorsalinNotificationsRepository, paymentsAvailabilityConfig,
          deepLinkParser)
    }
  }

  /**
   * Produces a FocusModes.FocusModeController from six dependencies, one of which is a
   * bIkbfHAouqI2 taken as scope. As with the deep-link provider, the private constructor leaves
   * createProvider as the only way in from outside this class.
   */
  public class ScreenOrientationCoordinatorProvider private constructor(
    private val lanterelScreenOrientationConfigProvider:
        vY4HVs95qt<ScreenOrientations.Config>,
    private val scopeProvider: vY4HVs95qt<bIkbfHAouqI2>,
    private val screenOrientationControllerProvider:
        vY4HVs95qt<ScreenOrientations.Controller>,
    private val lanterelForegroundObserverProvider: vY4HVs95qt<ForegroundState>,
    private val vipPaywallForegroundObserverProvider:
        vY4HVs95qt<VipPaywall.PaywallForegroundObserver>,
    private val tradingAnalyticsProvider: vY4HVs95qt<TradingAnalytics>,
  ) : g5E0V083wXFXqSx18Mpt<FocusModes.FocusModeController> {
    /**
     * Re-invokes all six fields on every call, so each controller receives freshly resolved values
     * in create's parameter order.
     */
    public override operator fun invoke(): FocusModes.FocusModeController = create(
        lanterelScreenOrientationConfigProvider.invoke(),
        scopeProvider.invoke(),
        screenOrientationControllerProvider.invoke(),
        lanterelForegroundObserverProvider.invoke(),
        vipPaywallForegroundObserverProvider.invoke(),
        tradingAnalyticsProvider.invoke(),
      )

    public companion object {
      // Keeps the six vY4HVs95qt values for later. Nothing is resolved until invoke() runs.
      @JvmStatic
      public fun createProvider(
        lanterelScreenOrientationConfig: vY4HVs95qt<ScreenOrientations.Config>,
        scope: vY4HVs95qt<bIkbfHAouqI2>,
        screenOrientationController: vY4HVs95qt<ScreenOrientations.Controller>,
        lanterelForegroundObserver: vY4HVs95qt<ForegroundState>,
        vipPaywallForegroundObserver: vY4HVs95qt<VipPaywall.PaywallForegroundObserver>,
        tradingAnalytics: vY4HVs95qt<TradingAnalytics>,
      ): g5E0V083wXFXqSx18Mpt<FocusModes.FocusModeController> =
          ScreenOrientationCoordinatorProvider(lanterelScreenOrientationConfig, scope,
          screenOrientationController, lanterelForegroundObserver, vipPaywallForegroundObserver,
          tradingAnalytics)

      // Forwards the six resolved values unchanged to provideScreenOrientationManager.
      @JvmStatic
      public fun create(
        lanterelScreenOrientationConfig: ScreenOrientations.Config,
        scope: bIkbfHAouqI2,
        screenOrientationController: ScreenOrientations.Controller,
        lanterelForegroundObserver: ForegroundState,
        vipPaywallForegroundObserver: VipPaywall.PaywallForegroundObserver,
        tradingAnalytics: TradingAnalytics,
      ): FocusModes.FocusModeController =
          provideScreenOrientationManager(lanterelScreenOrientationConfig, scope,
          screenOrientationController, lanterelForegroundObserver, vipPaywallForegroundObserver,
          tradingAnalytics)
    }
  }

  /**
   * Has no dependencies, so it is a singleton object rather than a class with a constructor.
   */
  public object PaymentsAvailabilityConfigProvider :
      g5E0V083wXFXqSx18Mpt<Fullscreen.NavigationRouter> {
    /**
     * Goes through providePaymentsAvailabilityConfig, so invoke() and the static entry point take
     * the same path.
     */
    public override operator fun invoke(): Fullscreen.NavigationRouter =
        providePaymentsAvailabilityConfig()

    /**
     * Returns this, so every caller gets the same instance.
     */
    @JvmStatic
    public fun createProvider(): g5E0V083wXFXqSx18Mpt<Fullscreen.NavigationRouter> = this

    /**
     * Calls provideSessionCache with no arguments and returns its result as a
     * Fullscreen.NavigationRouter.
     */
    @JvmStatic
    public fun providePaymentsAvailabilityConfig(): Fullscreen.NavigationRouter =
        provideSessionCache()
  }
}
