/*
 * Turns a PredictionSellState into the sell screen's PredictionSellUiState and exposes money and
 * date formatting helpers. toCardModel finds the chosen position in the active market, clamps the
 * typed contract count, and asks PredictionTradeCalculator for sell proceeds from the order book
 * bids for the position's option. The same proceeds path prices both the typed amount and the full
 * confirmed quantity.
 */
package app.prediction.card

import com.lorremex.trading.data.types.ObmeRa
import com.lorremex.trading.data.types.ObmeRa.PredictionPosition.Option
import app.datetime.DateFormatter
import app.datetime.TimerFormatter
import dev.zacsweers.metro.Inject
import java.util.Date
import app.money.MoneyFormatter
import orderbook.getBids2
import app.predictions.PredictionTradeCalculator
import app.predictions.WebImageResolver
import app.predictions.ui.ActivePredictionDetailedPositionVO
import com.lorremex.trading.R
import app.text.fromRes

internal class PredictionCardMapper @Inject constructor(
  private val timerFormatter: TimerFormatter,
  private val dateFormatter: DateFormatter,
  private val moneyFormatter: MoneyFormatter,
  private val payoutCalculator: PredictionTradeCalculator,
  private val predictionIconMapper: WebImageResolver,
) {

  fun toCardModel(state: PredictionSellState): PredictionSellUiState {
    // Null when there is no active market or no position with this positionId; then the position
    // item is null and income is 0.
    val activePosition = state.activeMarket?.positions?.find { it.positionId == state.positionId }
    // For example, "7.5" with confirmedQty 5.0 gives 5.0, while "-2", "abc" or empty text gives
    // 0.0.
    val sellAmount = parseQuantity(state.contractsText, state.confirmedQty)
    val predictionEvent = state.predictionEvent
    // 0 when the event or its closing time is missing.
    val eventClosesAt = predictionEvent?.closesAt?.time ?: 0L
    val availablePositionItem = activePosition?.let {
      buildPositionItem(
        position = it,
        closesAtMs = eventClosesAt
      )
    }
    val payoutSell = activePosition?.let { calculatePayout(it, sellAmount) } ?: 0L
    
    return PredictionSellUiState(
      endTimeMs = eventClosesAt,
      imageData = predictionIconMapper.resolve(imageUrl = predictionEvent?.imageUrl),
      eventTitle = predictionEvent?.title ?: "",
      marketTitle = findMarketTitle(state),
      positionVO = availablePositionItem,
      contractsText = state.contractsText,
      confirmedQty = state.confirmedQty,
      income = payoutSell,
      incomeDescription = R.string.income.fromRes(),
      isSellButtonEnabled = sellAmount > 0 && payoutSell > 0 && !state.isDealCreationInProgress,
      isDealCreationInProgress = state.isDealCreationInProgress
    )
  }

  private fun findMarketTitle(state: PredictionSellState): String {
    val event = state.predictionEvent ?: return ""
    // Prefers the event's market with the state's marketId, then the active market's own title,
    // then an empty string.
    val market = event.markets.find { it.marketId == state.marketId }
    market?.title?.let { return it }
    val fallback = state.activeMarket
    return fallback?.marketTitle ?: ""
  }

  private fun parseQuantity(text: String, confirmedQty: Double): Double =
    text.toDoubleOrNull()?.coerceIn(0.0, confirmedQty) ?: 0.0

  private fun buildPositionItem(
    position: ObmeRa.PredictionPosition,
    closesAtMs: Long
  ): ActivePredictionDetailedPositionVO {
    val option = parseOption(position.option)

    return ActivePredictionDetailedPositionVO(
      position.positionId,
      option,
      position.confirmedQty,
      position.confirmedAmount,
      sellProceeds(
        position = position,
        option = option,
        contractsCount = position.confirmedQty
      ),
      position.potentialPayout,
      position.potentialPayout - position.confirmedAmount,
      position.openedAt.time,
      closesAtMs
    )
  }

  // Unknown option names fall back to NO.
  private fun parseOption(text: String): Option {
    // The text is uppercased before matching entry names, so "no" matches NO.
    val option = Option.entries.firstOrNull {
      it.name == text.uppercase()
    }

    return option ?: Option.NO
  }

  /**
   * Parses the option on each call; toCardModel uses this for the typed amount.
   */
  fun calculatePayout(
    position: ObmeRa.PredictionPosition,
    contractsCount: Double
  ): Long = sellProceeds(
    position = position,
    option = parseOption(position.option),
    contractsCount = contractsCount
  )

  private fun sellProceeds(
    position: ObmeRa.PredictionPosition,
    option: Option,
    contractsCount: Double
  ): Long = payoutCalculator.estimateSellProceeds(
    bids = position.predictionOrderBook.getBids2(option),
    contractsCount = contractsCount,
    contractPriceCents = position.getContractPriceCents()
  )

  fun formatIncome(income: Long): String =
    this.moneyFormatter.formatPlain(income)

  fun formatMoney(balance: Long): String =
    this.moneyFormatter.format(balance)

  /**
   * The millisecond timestamp is wrapped in a java.util.Date for the formatter.
   */
  fun formatDateTime(timeMs: Long): String =
    this.dateFormatter.formatMediumDateShortTime(Date(timeMs))
}
