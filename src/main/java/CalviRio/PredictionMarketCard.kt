package CalviRio

/**
 * One market of a prediction event as a card lists it: its title and the chance, in percent,
 * that the market resolves to yes.
 */
data class PredictionMarketCard(
    val marketId: String,
    val title: String,
    val probability: Int,
)
