package currency

import app.trading.assets.Asset
import phoenix.PhoenixChannels.UserChannel
import com.lorremex.trading.data.types.Config
import com.lorremex.trading.data.types.Currency
import app.config.StatusUseCase as ConfigLoader
import app.flow2.observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import websockets.WebSockets

/**
 * Keeps the selected currency in a state flow fed by config changes and websocket updates, and
 * answers trade amount limits from it; tournament accounts use a fixed preset list instead.
 */
class CurrencyManager(
  scope: CoroutineScope,
  webSocketClient: WebSockets,
  configRepository: ConfigLoader,
) {

  /**
   * Seeded from the config already loaded, so values exist before configFlow emits; null when
   * there is no config or no matching currency.
   */
  private val currencyState: MutableStateFlow<Currency?> =
    MutableStateFlow(
      value = configRepository.config
        ?.let { resolveCurrency(it) }
    )

  val currencyFlow: Flow<Currency?> = currencyState

  private var currency: Currency? by observable(currencyState)
  /**
   * Every getter below that relies on this throws IllegalArgumentException while no currency is
   * resolved.
   */
  private val requireCurrency: Currency get() = currency ?: throw IllegalArgumentException("Current currency must not be null")

  init {
    // distinctUntilChanged skips reassignment when a new config resolves to an equal currency;
    // both collectors stop when the given scope is cancelled.
    configRepository.configFlow
      .map { it?.let { config -> resolveCurrency(config) } }
      .distinctUntilChanged()
      .onEach { currency = it }
      .launchIn(scope)

    // Only updates for the currently selected currency are applied
    webSocketClient.getEventFlow<Currency>(UserChannel.currencyUpdated)
      .filter { it.iso == currency?.iso }
      .onEach { currency = it }
      .launchIn(scope)
  }

  /**
   * All three supported tools share one key; any other tool makes error() throw
   * IllegalStateException.
   */
  private val Asset.limitKey: String
    get() = when (this.tradingTool) {
      Config.TradingTool.OPTION -> "standard_trade"
      Config.TradingTool.CFD -> "standard_trade"
      Config.TradingTool.DRT -> "standard_trade"
      else -> error("Unsupported tradingTool")
    }

  private val Asset.minAmount: Long get() = getLimits(limitKey).min
  /**
   * getValue throws NoSuchElementException when the currency's summs map lacks the key.
   */
  private val Asset.presetAmounts: List<Long> get() = limitKey.run { requireCurrency.summs.getValue(this) }
  private val Asset.maxAmount: Long get() = getLimits(limitKey).max

  /**
   * The parameter is a limits map key such as "standard_trade"; an absent key throws
   * NoSuchElementException.
   */
  fun getLimits(tradingTool: String): Currency.Limits =
    requireCurrency.limits.getValue(tradingTool)

  /**
   * Tournament accounts ignore the asset and currency: max is 100000, the last preset, and min
   * below is 100, the first.
   */
  fun getMaxAmountFor(asset: Asset, accountType: String): Long = when(accountType) {
    "tournament" -> PRESET_AMOUNTS.last()
    else -> asset.maxAmount
  }

  fun getUnit(): String = requireCurrency.unit

  fun getPresetAmountsFor(asset: Asset, accountType: String): List<Long> = when(accountType) {
    "tournament" -> PRESET_AMOUNTS
    else -> asset.presetAmounts
  }

  fun getIsoCode(): String = requireCurrency.iso

  fun getMinAmountFor(asset: Asset, accountType: String): Long = when(accountType) {
    "tournament" -> PRESET_AMOUNTS.first()
    else -> asset.minAmount
  }

  companion object {
    /**
     * Must stay non-empty and ascending, since first() and last() serve as tournament min and max.
     */
    private val PRESET_AMOUNTS = listOf(100L, 500L, 1000L, 2000L, 5000L, 10000L, 20000L, 100000L)

    // Picks the selected (or default) currency, falling back to USD
    private fun resolveCurrency(config: Config): Currency? =
      config.currencies.run {
        val currentDefaultIso: String? = current ?: defaultCurrency
        // Example: current null and defaultCurrency "EUR" with no EUR in list picks USD; if USD is
        // absent too the result is null.
        this.list.firstOrNull { it.iso == currentDefaultIso } ?: this.list.firstOrNull { it.iso == "USD" }
      }
  }
}
