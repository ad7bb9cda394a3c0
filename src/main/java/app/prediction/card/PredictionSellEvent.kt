/*
 * Closed set of sell-card inputs: three parameterless signals, raw contract-count text edits and
 * the sell click.
 */
package app.prediction.card

internal sealed interface PredictionSellEvent {

    data object Resume : PredictionSellEvent

    data object Start : PredictionSellEvent

    data object Pause : PredictionSellEvent

    data class ContractsChanged(val text: String) : PredictionSellEvent

    data object SellClick : PredictionSellEvent

}
