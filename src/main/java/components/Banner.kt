package components

import androidx.compose.runtime.Composable
import app.prediction.model.ActiveObmeRaUiScreen

/**
 * The predictions' activity screen (PredictionsActivityFragment): the user's active positions,
 * market by market.
 */
@Composable
fun Banner() {
    ActiveObmeRaUiScreen()
}
