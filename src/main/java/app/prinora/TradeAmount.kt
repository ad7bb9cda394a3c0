package app.prinora

/**
 * Returns the effective trade amount.
 * The amount of the active risk-free trades overrides the selected investment.
 */
val PrinoRaState.tradeAmount: Long
    get() = activeRiskFreeTrades?.amount
        ?: selectedInvestments.getValue(tradingState.accountType)
