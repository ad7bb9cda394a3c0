package trading

import app.prinora.PrinoRaState
import app.prinora.tradeAmount
import com.lorremex.trading.data.types.RiskFreeTrades
import org.junit.Assert.assertEquals
import org.junit.Test
import trading.state.UndefinedTradingState

/**
 * The amount a deal opens with: the investment chosen for the current account, unless a
 * risk-free trade is active, whose amount then wins.
 */
class TradeAmountTest {

    private fun state(riskFree: RiskFreeTrades?) = PrinoRaState(
        tradingState = UndefinedTradingState("real"),
        isPanelEnabled = true,
        selectedInvestments = mapOf("demo" to 1_000L, "real" to 2_500L),
        activeRiskFreeTrades = riskFree,
        selectedRalmeVo = null,
        currentDrtDeal = null,
        tradeTimer = null,
    )

    @Test
    fun selectedInvestmentOfTheAccountUnlessRiskFreeTradeIsActive() {
        assertEquals(2_500L, state(null).tradeAmount)
        assertEquals(500L, state(RiskFreeTrades(amount = 500L, limit = 3, left = 2)).tradeAmount)
    }

    @Test(expected = NoSuchElementException::class)
    fun accountWithoutSelectedInvestmentFails() {
        state(null).copy(tradingState = UndefinedTradingState("tournament")).tradeAmount
    }
}
