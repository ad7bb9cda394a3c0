/*
 * Defines a closed set of prediction events as payload-free data objects, so a when over
 * PredictionStateEvent can cover every case without an else branch.
 */
package app.prediction.state

sealed interface PredictionStateEvent {
  data object Resume : PredictionStateEvent
  data object Pause : PredictionStateEvent
  data object BuyClick : PredictionStateEvent
  data object EditInvestment : PredictionStateEvent
  data object DisagreeButtonClick : PredictionStateEvent
  data object DepositClick : PredictionStateEvent
  data object AgreeButtonClick : PredictionStateEvent
  data object ChartTypeClick : PredictionStateEvent
  data object TimeFrameClick : PredictionStateEvent
  data object FocusModeClick : PredictionStateEvent
}
