package app.predictions.ui

import CalviRio.PositionDetailsCardVO

/**
 * The card of an active position: what it cost, what selling it now brings, what it pays if it
 * wins, and whether selling now gains; its sell button shows.
 */
fun ActivePredictionDetailedPositionVO.toCard(): PositionDetailsCardVO = PositionDetailsCardVO(
    contractsAmount = contractsAmount,
    isPositive = sellPrice > amount,
    amount = amount,
    sellPrice = sellPrice,
    expectedProfit = payout - amount,
    createdAtMs = createdAtMs,
    closesAtMs = closesAtMs,
    isSellButtonVisible = true,
    isSellButtonEnabled = true,
)
