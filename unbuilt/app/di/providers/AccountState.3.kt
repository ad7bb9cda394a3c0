/*
 * Wraps AccountState's factory methods in Provider implementations so a dependency graph can build
 * deal creation, trade timer, ForegroundState, ListenerRegistry and LanvoRioVisibility objects on
 * demand. The classes keep their InjectedProvider inputs from create. On each invoke they call
 * every input, pass the results to newInstance, and newInstance forwards them to the matching
 * AccountState factory method. The two nested objects take no inputs, so create returns the object
 * itself. Nothing is resolved when create runs; all dependency calls happen inside invoke.
 */
package app.di.providers

import app.sytaro.AssetTabVisibilityChecker
import app.core.functional.ProviderContracts.Provider
import app.trading.deals2.TournamentPanelEnabled
import app.zentatra.ForegroundState
import app.zentatra.ListenerRegistry
import binary.deals.CreateBinDealUseCase
import binary.deals.CreateDrtDealUseCase
import binary.deals.TournamentDealCreator
import cfd.CreateCfdDealUseCase
import clickstream.ClickStreamCreateDealEventUseCase
import dealcreation.CreateDealUseCase
import lanvorio.LanvoRioVisibility
import expirations.CurrentOptionTypeUseCase
import expirations.ExpirationsManager
import app.di.providers.InjectedProvider
import tradetimer.BlitzTradeTimerUseCase
import tradetimer.RiskFreeTradeTimerUseCase
import tradetimer.TradeTimerUseCase

// Provider classes that build deal creation, trade timer, deals panel and trading room
// dependencies through the factory methods of this object.
object AccountState {

  /**
   * The constructor is private, so the companion's create is the only way to build this provider.
   * It keeps six InjectedProvider values, one per dependency of AccountState.createDealUseCase.
   */
  class CreateDealUseCaseProvider private constructor(private val createBinDealUseCaseProvider: InjectedProvider<CreateBinDealUseCase>,
      private val createTournamentDealUseCaseProvider: InjectedProvider<TournamentDealCreator>,
      private val createCfdDealUseCaseProvider: InjectedProvider<CreateCfdDealUseCase>,
      private val createDrtDealUseCaseProvider: InjectedProvider<CreateDrtDealUseCase>,
      private val clickStreamCreateDealEventUseCaseProvider: InjectedProvider<ClickStreamCreateDealEventUseCase>,
      private val expirationsManagerProvider: InjectedProvider<ExpirationsManager>) : Provider<CreateDealUseCase> {
    /**
     * Calls all six injected providers each time invoke runs, in declaration order, and passes
     * their results positionally. Whether callers get a shared or a new CreateDealUseCase is
     * decided by those providers and by AccountState.createDealUseCase.
     */
    override fun invoke(): CreateDealUseCase = newInstance(createBinDealUseCaseProvider(), createTournamentDealUseCaseProvider(), createCfdDealUseCaseProvider(), createDrtDealUseCaseProvider(), clickStreamCreateDealEventUseCaseProvider(), expirationsManagerProvider())

    companion object {
      // @JvmStatic lets Java callers use CreateDealUseCaseProvider.newInstance directly. It takes
      // already resolved values and builds nothing itself; it only forwards them to
      // AccountState.createDealUseCase.
      @JvmStatic
      fun newInstance(createBinDealUseCase: CreateBinDealUseCase, createTournamentDealUseCase: TournamentDealCreator,
          createCfdDealUseCase: CreateCfdDealUseCase, createDrtDealUseCase: CreateDrtDealUseCase,
          clickStreamCreateDealEventUseCase: ClickStreamCreateDealEventUseCase, expirationsManager: ExpirationsManager): CreateDealUseCase = AccountState.createDealUseCase(createBinDealUseCase, createTournamentDealUseCase, createCfdDealUseCase, createDrtDealUseCase, clickStreamCreateDealEventUseCase, expirationsManager)

      // Only stores the six InjectedProvider values and calls none of them, so resolving
      // dependencies is deferred until invoke.
      @JvmStatic
      fun create(createBinDealUseCase: InjectedProvider<CreateBinDealUseCase>,
          createTournamentDealUseCase: InjectedProvider<TournamentDealCreator>,
          createCfdDealUseCase: InjectedProvider<CreateCfdDealUseCase>,
          createDrtDealUseCase: InjectedProvider<CreateDrtDealUseCase>,
          clickStreamCreateDealEventUseCase: InjectedProvider<ClickStreamCreateDealEventUseCase>,
          expirationsManager: InjectedProvider<ExpirationsManager>): Provider<CreateDealUseCase> = CreateDealUseCaseProvider(createBinDealUseCase, createTournamentDealUseCase, createCfdDealUseCase, createDrtDealUseCase, clickStreamCreateDealEventUseCase, expirationsManager)
    }
  }

  /**
   * Holds the three inputs of AccountState.tradeTimerSelector as InjectedProvider values and
   * resolves them only when invoke runs.
   */
  class TradeTimerProvider private constructor(private val currentOptionTypeUseCaseProvider: InjectedProvider<CurrentOptionTypeUseCase>,
      private val blitzTradeTimerUseCaseProvider: InjectedProvider<BlitzTradeTimerUseCase>,
      private val riskFreeTradeTimerUseCaseProvider: InjectedProvider<RiskFreeTradeTimerUseCase>) :
      Provider<TradeTimerUseCase> {
    /**
     * Each call resolves the current option type, blitz and risk free timer dependencies again,
     * then lets AccountState.tradeTimerSelector produce the TradeTimerUseCase.
     */
    override fun invoke(): TradeTimerUseCase = newInstance(currentOptionTypeUseCaseProvider(), blitzTradeTimerUseCaseProvider(), riskFreeTradeTimerUseCaseProvider())

    companion object {
      @JvmStatic
      fun newInstance(currentOptionTypeUseCase: CurrentOptionTypeUseCase,
          blitzTradeTimerUseCase: BlitzTradeTimerUseCase,
          riskFreeTradeTimerUseCase: RiskFreeTradeTimerUseCase): TradeTimerUseCase = AccountState.tradeTimerSelector(currentOptionTypeUseCase, blitzTradeTimerUseCase, riskFreeTradeTimerUseCase)

      // Wraps the given InjectedProvider values in a new TradeTimerProvider without calling any of
      // them.
      @JvmStatic
      fun create(currentOptionTypeUseCase: InjectedProvider<CurrentOptionTypeUseCase>,
          blitzTradeTimerUseCase: InjectedProvider<BlitzTradeTimerUseCase>,
          riskFreeTradeTimerUseCase: InjectedProvider<RiskFreeTradeTimerUseCase>):
          Provider<TradeTimerUseCase> = TradeTimerProvider(currentOptionTypeUseCase, blitzTradeTimerUseCase, riskFreeTradeTimerUseCase)
    }
  }

  /**
   * This is a stateless singleton. create hands back this object, and each invoke or provide calls
   * lanterelForegroundObserver again.
   */
  object OptionTypeUseCaseProvider : Provider<ForegroundState> {
    /**
     * invoke and provide return the same thing, because invoke is just the Provider entry point
     * for provide.
     */
    override fun invoke(): ForegroundState = provide()

    @JvmStatic
    fun provide(): ForegroundState = AccountState.lanterelForegroundObserver()

    @JvmStatic
    fun create(): Provider<ForegroundState> = OptionTypeUseCaseProvider
  }

  /**
   * Singleton Provider with no inputs; the ListenerRegistry comes from
   * AccountState.tradingStateHolder each time invoke or provide is called.
   */
  object TradingStateHolderProvider : Provider<ListenerRegistry> {
    override fun invoke(): ListenerRegistry = provide()

    @JvmStatic
    fun provide(): ListenerRegistry = AccountState.tradingStateHolder()

    /**
     * Returns the singleton itself rather than a new provider, since there is no per-instance
     * state to keep.
     */
    @JvmStatic
    fun create(): Provider<ListenerRegistry> = TradingStateHolderProvider
  }

  /**
   * Keeps the TournamentPanelEnabled and AssetTabVisibilityChecker providers and combines their
   * results through AccountState.lanvoRioVisibility.
   */
  class DealsTabProvider private constructor(private val lanvoRioEnabledUseCaseProvider: InjectedProvider<TournamentPanelEnabled>,
      private val assetTabEnabledUseCaseProvider: InjectedProvider<AssetTabVisibilityChecker>) :
      Provider<LanvoRioVisibility> {
    /**
     * Both injected providers are called on every invoke, before AccountState.lanvoRioVisibility
     * runs.
     */
    override fun invoke(): LanvoRioVisibility = newInstance(lanvoRioEnabledUseCaseProvider(), assetTabEnabledUseCaseProvider())

    companion object {
      @JvmStatic
      fun newInstance(lanvoRioEnabledUseCase: TournamentPanelEnabled,
          assetTabEnabledUseCase: AssetTabVisibilityChecker): LanvoRioVisibility = AccountState.lanvoRioVisibility(lanvoRioEnabledUseCase, assetTabEnabledUseCase)

      // Like the other create methods, it only stores the providers; neither dependency is
      // resolved here.
      @JvmStatic
      fun create(lanvoRioEnabledUseCase: InjectedProvider<TournamentPanelEnabled>,
          assetTabEnabledUseCase: InjectedProvider<AssetTabVisibilityChecker>): Provider<LanvoRioVisibility> = DealsTabProvider(lanvoRioEnabledUseCase, assetTabEnabledUseCase)
    }
  }
}
