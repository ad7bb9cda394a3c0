package app.positions

/** The outcome of checking a prediction purchase before its order is sent (PredictionBetInteractor.validateBet). */
internal enum class SwapResult {
    Valid,
    AmountOutOfRange,
    BalanceNotEnough,
    IncompatibleBonus,
    NoLiquidity,
    Error,
}
