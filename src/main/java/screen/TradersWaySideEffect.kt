package screen

/** Written because no file holds it: the traders' way screen's one-off effects. */
sealed interface TradersWaySideEffect {
    data object ShowError : TradersWaySideEffect
    data object Close : TradersWaySideEffect
}
