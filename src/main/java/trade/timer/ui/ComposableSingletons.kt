/*
 * Provides two reusable composable lambdas: single-line body-large text for animated content, and
 * a looping TradeTimerWidget demo whose remembered progress is advanced by a coroutine, each
 * change recomposing the widget.
 */
package trade.timer.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import kotlin.math.roundToInt
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import IxmeVo.AppTheme

object ComposableSingletons {
    /**
     * The AnimatedContentScope receiver lets this fill an AnimatedContent content slot, receiving
     * each target string.
     */
    val animatedTextContent: @Composable AnimatedContentScope.(String) -> Unit =
        { text ->
            Text(
                text = text,
                lineHeight = AppTheme.typography.bodyLarge.lineHeight,
                maxLines = 1,
                style = AppTheme.typography.bodyLarge,
            )
        }

    val timerContent: @Composable () -> Unit =
        {
            val progressRes: MutableFloatState = remember { mutableFloatStateOf(0f) }

            // Advances the progress by 0.05 every 200 ms and wraps back to 0 once it reaches 1
            LaunchedEffect(Unit) {
                // The first step waits 200 ms so progress 0 shows first; only leaving composition
                // cancels the loop.
                delay(200.milliseconds)
                while (true) {
                    val progress = progressRes.floatValue
                    if (progress < 1f) {
                        progressRes.floatValue = progress + 0.05f
                    } else {
                        // Wrapping returns the label, computed as 5 - 5 * progress rounded, to
                        // "5"; progress near 1 shows "0".
                        progressRes.floatValue = 0f
                    }
                    delay(200.milliseconds)
                }
            }

            val progress = progressRes.floatValue
            TradeTimerWidget(
                data = TradeTimerVO(
                    progress = progress,
                    text = (5 - 5 * progress).roundToInt().toString(),
                ),
            )
        }
}
