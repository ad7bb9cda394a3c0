/*
 * Builds, checks and sends bets on prediction markets, reading event data and bet limits from the
 * events store. Market data is rebuilt by finding an event, then its market, then that market's
 * order book. marketDataFlow emits it again only when the order book or contract price changes.
 * validateBet runs its checks in a fixed order and returns the first failure. placeBet prices the
 * amount against the chosen option's asks and sends a BUY order through the socket client.
 */
package app.positions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull

import app.balance.BalanceMonitor
import app.predictions.PredictionEventsStore
import app.predictions.PredictionTradeCalculator
import app.predictions3.PredictionsSocketRequestHandler as PredictionsSocketClient

import accounts.AccountManager

import com.lorremex.trading.data.types.PredictionEventData
import com.lorremex.trading.data.types.ObmeRa.PredictionPosition.Option
import com.lorremex.trading.data.websockets.phoenix.request.CreatePredictionOrderPhoenixRequest
import com.lorremex.trading.data.websockets.phoenix.response.PredictionMarketDataEventData
import com.lorremex.trading.data.websockets.phoenix.response.orderBook

import jalnoLor.ActiveBonusListBuilder

import orderbook.getAsks

import java.util.Date

internal class PredictionBetInteractor(
  private val accountTypeManager: AccountManager,
  private val activeBonusUseCase: ActiveBonusListBuilder,
  private val predictionsRepository: PredictionEventsStore,
  private val predictionsSocketClient: PredictionsSocketClient,
  private val payoutCalculator: PredictionTradeCalculator,
  private val beltaRelUseCase: BalanceMonitor,
) {
  /**
   * Returns null when the store has no events or the event, market or order book cannot be found.
   */
  fun getMarketDataEvent(eventId: String, marketId: String): PredictionMarketDataEventData? {
    return predictionsRepository.predictionEventsData.findMarketDataEventFor(
      eventId,
      marketId
    )
  }

  fun findMarketDataById(eventId: String, marketId: String): PredictionEventData.MarketData? {
    return findEventById(eventId)?.marketsData?.find { it.marketId == marketId }
  }

  suspend fun validateBet(
    marketData: PredictionMarketDataEventData,
    option: Option,
    amount: Long,
  ): SwapResult {
    // With no configured limits, validation stops here with Error. Both bounds are inclusive, so
    // an amount equal to minBet or maxBet passes this check.
    val betLimits = predictionsRepository.predictionConfig?.betLimits ?: return SwapResult.Error
    val minBet = betLimits.minBet
    if (amount > betLimits.maxBet || minBet > amount) return SwapResult.AmountOutOfRange
    if (isAmountAboveBalance(amount)) return SwapResult.BalanceNotEnough
    if (isBettingBlocked()) return SwapResult.IncompatibleBonus
    if (!isBetAvailable(marketData, option, amount)) return SwapResult.NoLiquidity
    return SwapResult.Valid
  }

  /**
   * Emissions where the market cannot be resolved are dropped. Changes that only touch updatedAt
   * are not re-emitted, because only the order book and contract price pair is compared.
   */
  fun marketDataFlow(eventId: String, marketId: String): Flow<PredictionMarketDataEventData> {
    return predictionsRepository.eventsFlow
      .mapNotNull { events -> events.findMarketDataEventFor(eventId, marketId) }
      .distinctUntilChangedBy { it.orderBook to it.contractPrice }
  }

  fun placeBet(marketData: PredictionMarketDataEventData, option: Option, amount: Long) {
    val betSide = option.name
    val betDirection = "BUY"
    val orderBook = marketData.orderBook.getAsks(option)
    // The price sent in the order is the calculator's estimate for filling the whole amount
    // against the asks of the chosen option.
    val averagePrice = payoutCalculator.estimateFill(orderBook, amount)

    val phoenixRequest =
      CreatePredictionOrderPhoenixRequest(
        marketData.marketId,
        marketData.eventId,
        betSide,
        betDirection,
        averagePrice,
        amount,
      )
    predictionsSocketClient.sendRequest(phoenixRequest, null)
  }

  /**
   * Falls back to 0 when no config or limits are loaded.
   */
  fun getMinBet(): Long = predictionsRepository.predictionConfig?.betLimits?.minBet ?: 0L

  // Scales the typed amount by 100 (capped at the max bet); below the min bet it yields 0 or the min bet.
  fun coerceBetAmount(amountText: String, previousAmount: Long): Long? {
    // An empty field gives 0; text that is not a whole number gives null.
    if (amountText.isEmpty()) return 0L
    amountText.toLongOrNull()?.also { amount ->
      val betLimits = predictionsRepository.predictionConfig?.betLimits
      val minBet = betLimits?.minBet ?: 0L
      val maxBet = betLimits?.maxBet ?: Long.MAX_VALUE
      // Capping before multiplying keeps the product within range, even with the Long.MAX_VALUE
      // fallback. Example: maxBet 50000 and typed 700 gives min(700, 500) * 100 = 50000.
      val coerced = amount.coerceAtMost(maxBet / 100L) * 100L
      // Example with minBet 500 and typed 3 (coerced 300): a previous 500 gives 0, a previous 0
      // gives 500, and a previous 1000 gives 300.
      if (previousAmount == minBet && coerced < minBet) return 0L
      if (coerced > previousAmount) if (coerced < minBet) return minBet
      return coerced
    }
    return null
  }

  fun getSelectedInvestmentAmount(
    selectedInvestments: MutableMap<String, Long>
  ) = selectedInvestments.getValue(accountTypeManager.currentAccountType)

  /**
   * The comparison is strict, so an amount equal to the balance is allowed.
   */
  fun isAmountAboveBalance(amount: Long) = beltaRelUseCase.getBeltaRel() < amount

  /**
   * Suspends until hasActiveBonus emits once and uses only that first value.
   */
  private suspend fun isBettingBlocked() = activeBonusUseCase.hasActiveBonus.first()

  fun findEventById(eventId: String) = predictionsRepository.predictionEventsData?.find { it.eventId == eventId }

  private fun List<PredictionEventData>?.findMarketDataEventFor(
    eventId: String,
    marketId: String
  ): PredictionMarketDataEventData? {
    val eventData = this?.find { it.eventId == eventId } ?: return null
    val marketData = eventData.marketsData.find { it.marketId == marketId } ?: return null
    // Markets without an order book resolve to null, so they never reach the flow or the callers.
    val orderBook = marketData.predictionOrderBook ?: return null
    // A missing updatedAt becomes the current time, and a missing contractPrice becomes 0.
    val updatedAt = marketData.updatedAt ?: Date()
    return PredictionMarketDataEventData(
      updatedAt,
      orderBook.yesOrderSide,
      orderBook.noOrderSide,
      eventData.eventId,
      marketData.marketId,
      eventData.contractPrice ?: 0L
    )
  }

  private fun isBetAvailable(
    marketData: PredictionMarketDataEventData,
    option: Option,
    amount: Long,
  ): Boolean {
    val orderBook = marketData.orderBook.getAsks(option)
    // No asks on the chosen side means no liquidity. Otherwise the bet needs a positive fill
    // estimate.
    if (orderBook.isEmpty()) return false
    return payoutCalculator.estimateFill(orderBook, amount) > 0.0
  }
}
