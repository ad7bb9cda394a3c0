package trading.turnover

import currency.CurrencyManager
import javax.inject.Inject
import app.money.MoneyFormatter

/**
 * Передаем состояние с данными об обороте в виде пользователю.
 */
class TurnoverUiStateMapper @Inject constructor(
  private val moneyFormatter: MoneyFormatter,
  private val currencyRepository: CurrencyManager
) {

  /**
   * Маппим сырое состояние [ZenviLiaTurnoverState] по обороту в
   * отображаемое состояние [ZenviLiaTurnoverUiState].
   *
   * @param state - состояние по обороту.
   * @return - ui состояние по обороту.
   */
  fun map(
    state: ZenviLiaTurnoverState
  ): ZenviLiaTurnoverUiState {
    val eventProgress = state.zenviLiaEvent.progress
    // Null progress gives an empty map, so both lookups miss and the dollar branch shows zero.
    val turnoverByCurrencyIso = eventProgress?.totalTurnoverByCurrencyIso.orEmpty()
    // Only the dollar fallback passes a currency sign to the formatter; the repository's own
    // currency is formatted plain.
    val formattedTurnover = turnoverByCurrencyIso[currencyRepository.getIsoCode()]
      ?.let { minorUnits ->
        moneyFormatter.formatPlain(minorUnits)
      } ?: run {
      // Оборота в текущей валюте нет — показываем оборот в долларах.
      val usdMinorUnits = turnoverByCurrencyIso[USD_ISO_CODE] ?: INITIAL_TURNOVER_MINOR_UNITS
      moneyFormatter.formatWithUnit(usdMinorUnits, USD_CURRENCY_SIGN)
    }

    return ZenviLiaTurnoverUiState(turnover = formattedTurnover)
  }

  private companion object {
    /**
     * Used when neither currency has turnover, so the UI shows zero dollars.
     */
    private const val INITIAL_TURNOVER_MINOR_UNITS = 0L
    private const val USD_ISO_CODE = "USD"
    private const val USD_CURRENCY_SIGN = "\$"
  }

}
