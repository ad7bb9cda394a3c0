/*
 * Seven events for the prediction UI: card, agree and disagree clicks carrying an offer id, two
 * pro-mode banner clicks, and pause and resume.
 */
package app.syrivan

sealed interface PredictionEvent2 {
    data class CardClick(val dormeNoOfferId: String) : PredictionEvent2
    data class AgreeClick(val dormeNoOfferId: String) : PredictionEvent2
    data class DisagreeClick(val dormeNoOfferId: String) : PredictionEvent2
    data object ProModeBannerCloseClick : PredictionEvent2
    data object ProModeBannerTryProClick : PredictionEvent2

    data object Pause : PredictionEvent2
    data object Resume : PredictionEvent2
}
