package app.predictions.ui

import CalviRio.PositionDetailsCardVO

import com.lorremex.trading.data.types.ObmeRa

/**
 * Always sets isLoading and isAuthorized to true; any option other than YES makes isYes false.
 */
fun AccountState.toPositionDetailsCardVO(): PositionDetailsCardVO {
    return PositionDetailsCardVO(
        contracts = contractsAmount,
        isYes = positionOption == ObmeRa.PredictionPosition.Option.YES,
        yesValue = expectedProfit,
        sellPrice = sellPrice,
        buy = payout,
        title = marketTitle,
        endTimeMs = closesAtMs,
        isLoading = true,
        isAuthorized = true
    )
}
