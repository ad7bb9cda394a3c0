/*
 * Builds Compose preview content for the detailed active prediction screen from fixed sample
 * state. Two content lambdas call DetailedActivePredictionContent: one with the resolved market
 * and one with the active market's position list. Each passes its own formatting callbacks and an
 * empty event handler. Timer callbacks turn a time into a header timer object through
 * createHeaderTimerVo, using a wall-clock source and a remembered TimerFormatter. Date callbacks
 * return a constant label, so the previews render the same text every time.
 */
package app.predictions.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.datetime.TimerFormatter
import app.prediction.state2.PredictionEvent
import androidx.compose.ui.res.stringResource
import resources.R
import minoMex.createHeaderTimerVo
import minoMex.PredictionHeaderTimerVO
import androidx.compose.material3.Text

// Composable lambdas for the custom button content and the detailed prediction previews.
object DetailedActivePredictionUiScreenKt2
{
    // Passes its RowScope receiver on to CustomButtonPreview, so the button text is composed
    // inside the calling row.
    val customButtonLambda: @Composable RowScope.() -> Unit =
        {
            CustomButtonPreview(
                    this,
            )
        }

    private val positionContentLambda: @Composable () -> Unit = { PositionPreviewContent() }

    // Renders the resolved market with a blank time label and the constant date label.
    private val detailedContentLambda: @Composable () -> Unit = {
        val context = LocalContext.current
        val formatter = remember { TimerFormatter(context) }
        val state = PredictionPreviewData.previewResolvedMarket
        DetailedActivePredictionContent(state,
                                          onFormatTimer = { time -> createResolvedTimerState(formatter, time) },
                                          onFormatTime = { time -> emptyTimeLabel(time) },
                                          onFormatDate = { time -> fixedDateLabel(time) },
                                          onEvent = { item -> ignorePositionClick(item) },
        )
    }

    // Hands the time, a wall-clock supplier and the formatter's format method to
    // createHeaderTimerVo, and returns its nullable result unchanged.
    private fun createTimerState(
            fmt: TimerFormatter,
            time: Long?,
    ): PredictionHeaderTimerVO? = createHeaderTimerVo(time, { nowMillis() }, fmt::format)

    @Composable
    private fun CustomButtonPreview(buttonScope: RowScope)
    {
        Text(
                stringResource(R.string.prediction_go_to_event),
        )
    }

    // Treats the value as cents, so 300 / 100.0 = 3.0 prints as "$3.00" and 89 prints as "$0.89".
    private fun formatPrice(positionId: Long): String = String.format("\$%.2f", positionId / 100.0)

    private fun ignorePositionClick(item: PredictionEvent)
    {
    }

    private fun formatFixedTimeRange(end: Long): String
    {
        return "17:10:13, 28 May"
    }

    private fun nowMillis(): Long = System.currentTimeMillis()

    private fun createResolvedTimerState(
            fmt: TimerFormatter,
            time: Long?,
    ): PredictionHeaderTimerVO? = createHeaderTimerVo(time, { nowMillisSecond() }, fmt::format)

    private fun emptyTimeLabel(time: Long): String = ""

    private fun ignoreEventClick(item: PredictionEvent)
    {
    }

    private fun fixedDateLabel(time: Long): String
    {
        // Ignores its argument, so the preview date text is identical on every run.
        return "17:10:13, 28 May"
    }

    private fun nowMillisSecond(): Long = System.currentTimeMillis()

    @Composable
    private fun PositionPreviewContent()
    {
        val context = LocalContext.current
        // remember keeps one TimerFormatter for this composition instead of building a new one on
        // each recomposition.
        val fmt = remember { TimerFormatter(context) }
        val state = PredictionPreviewData.previewPositionList
        DetailedActivePredictionContent(state,
                                          onFormatTimer = { time -> createTimerState(fmt, time) },
                                          onFormatTime = { positionId -> formatPrice(positionId) },
                                          onFormatDate = { end -> formatFixedTimeRange(end) },
                                          onEvent = { item -> ignoreEventClick(item) },
        )
    }
}
