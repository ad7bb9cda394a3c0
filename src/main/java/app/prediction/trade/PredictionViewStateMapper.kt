/*
 * Turns a PredictionBuyState into the TradeAction shown on the prediction buy screen. Non-real
 * accounts get ChangeAccountType. Otherwise the ask levels for the selected option go to
 * PredictionTradeCalculator, which gives the rounded cost estimate and whether any fill is
 * possible. The buy button is enabled only when the amount is positive, that fill is above zero
 * and no deal is being created. Best YES and NO prices go through MoneyFormatter.
 */
package app.prediction.trade

import app.money.MoneyFormatter
import orderbook.getAsks
import orderbook.getBestPrice
import app.predictions.PredictionTradeCalculator
import app.predictions.WebImageResolver
import com.lorremex.trading.R
import app.text.TextSource
import app.text.fromRes
import com.lorremex.trading.data.types.ObmeRa
import com.lorremex.trading.data.types.PredictionOrderBook
import com.lorremex.trading.data.websockets.phoenix.response.PredictionMarketDataEventData
import com.lorremex.trading.data.websockets.phoenix.response.orderBook
import dev.zacsweers.metro.Inject
import kotlin.math.roundToLong

internal class PredictionViewStateMapper @Inject constructor(
  private val moneyFormatter: MoneyFormatter,
  private val payoutCalculator: PredictionTradeCalculator,
  private val predictionIconMapper: WebImageResolver
) {
  fun map(state: PredictionBuyState): TradeAction {
    // Any account type other than exactly "real" stops here, before market data is read.
    if (state.accountType != "real") {
      return TradeAction.ChangeAccountType
    }

    val marketData = state.marketData
    val option = state.selectedOption
    val amount = state.amount
    val estimatedCost = estimateCost(marketData, option, amount)
    val isPositiveAmount = amount > 0L
    // The && short-circuit skips the payout check for zero or negative amounts, so they always
    // disable buying.
    val hasBids = isPositiveAmount && hasPositivePayout(marketData, option, amount)

    return TradeAction.Purchase(
      imageData = predictionIconMapper.resolve(state.imageUrl),
      question = state.question,
      marketType = state.marketType,
      noPrice = formatBestPrice(ObmeRa.PredictionPosition.Option.NO, marketData),
      yesPrice = formatBestPrice(ObmeRa.PredictionPosition.Option.YES, marketData),
      selectedOption = option,
      endTimeMs = state.endTimeMs,
      amountText = formatDollars(amount),
      income = estimatedCost,
      incomeDescription = mapIcon(option),
      isBuyButtonEnabled = hasBids && !state.isDealCreationInProgress,
      isDealCreationInProgress = state.isDealCreationInProgress,
      isDepositButtonVisible = state.isBalanceNotEnoughForDeal
    )
  }

  private fun estimateCost(
    marketData: PredictionMarketDataEventData?,
    option: ObmeRa.PredictionPosition.Option,
    amountMicros: Long
  ): Long {
    // With no market data, or no asks for the option, the estimate falls back to 0 rather than
    // failing.
    if (marketData == null) return 0L
    val levels = orderLevels(marketData, option) ?: return 0L
    val costCents = payoutCalculator.estimateBuyCost(levels, amountMicros, marketData.contractPrice)
    // The calculator returns a fractional value, which is rounded half up to the nearest whole
    // unit.
    return costCents.roundToLong()
  }

  private fun orderLevels(
    marketData: PredictionMarketDataEventData?,
    option: ObmeRa.PredictionPosition.Option
  ): List<PredictionOrderBook.OrderLevel>? {
    return marketData?.orderBook?.getAsks(option)
  }

  fun formatAmount(amount: Long): String = moneyFormatter.formatWithAccountSymbol(amount)

  fun formatMoney(payout: Long): String = moneyFormatter.format(payout)

  private fun formatDollars(amountMicros: Long): String {
    // Integer division truncates, so 250 gives "2" and 99 gives "0". Zero or negative amounts give
    // an empty string.
    return if (amountMicros > 0L) {
      (amountMicros / 100L).toString()
    } else {
      ""
    }
  }

  private fun hasPositivePayout(
    marketData: PredictionMarketDataEventData?,
    option: ObmeRa.PredictionPosition.Option,
    amountMicros: Long
  ): Boolean {
    val levels = orderLevels(marketData, option) ?: return false
    // A present but empty ask list is treated like a missing one and yields false.
    return levels.isNotEmpty() && payoutCalculator.estimateFill(levels, amountMicros) > 0.0
  }

  private fun mapIcon(option: ObmeRa.PredictionPosition.Option): TextSource =
    fromRes(
      when (option) {
        ObmeRa.PredictionPosition.Option.YES -> R.string.ICON_YES
        ObmeRa.PredictionPosition.Option.NO -> R.string.ICON_NO
      }
    )

  private fun formatBestPrice(
    option: ObmeRa.PredictionPosition.Option,
    marketData: PredictionMarketDataEventData?
  ): String {
    val price = marketData?.orderBook.getBestPrice(option)
    return formatPrice(price)
  }

  private fun formatPrice(micros: Long): String {
    return moneyFormatter.formatPlain(micros)
  }
}
