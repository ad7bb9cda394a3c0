/*
 * Holds the ordered list of pages shown on the predictions screen.
 */
package predictions.state

data class PredictionsActivityState(
    val pages: List<PredictionPage>
) {

    enum class PredictionPage {
        ACTIVE,
        HISTORY
    }

}
