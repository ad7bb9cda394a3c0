package components

import PredictionMarketAssets
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.text.TextSource
import app.ui.components.PredictionPositionHeader
import app.ui.components.Timer
import minoMex.PredictionHeaderTimerVO

/**
 * The head of a prediction's screen: the event's image and title, the market as [subtitle] where
 * the screen is about one, and the time left until the event closes.
 */
@Composable
fun PredictionHeader(
    image: PredictionMarketAssets.ImageData,
    title: TextSource,
    modifier: Modifier = Modifier,
    subtitle: TextSource? = null,
    timer: PredictionHeaderTimerVO? = null,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        PredictionPositionHeader(image, title, Modifier.weight(1f), subtitle)
        if (timer != null) Timer(timer.endTimeMs, timer.getCurrentTimeMs, timer.mapTime)
    }
}
