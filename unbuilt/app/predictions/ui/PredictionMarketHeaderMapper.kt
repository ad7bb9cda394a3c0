package app.predictions.ui

import CalviRio.PositionDetailsCardVO

import com.lorremex.trading.data.types.ObmeRa

/**
 * Sets isLoading to false (the list's loading rows are its own items) and isAuthorized to true;
 * any option other than YES makes isYes false.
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
        isLoading = false,
        isAuthorized = true
    )
}
