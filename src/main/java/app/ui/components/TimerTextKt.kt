package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import kotlinx.coroutines.delay
import androidx.compose.ui.text.TextStyle
import IxmeVo.AppTheme
import androidx.compose.material3.Text

/**
 * Displays a live countdown until [endTimeMs].
 *
 * The timer updates every 500 ms and uses [mapTime] to format the remaining
 * time. When [endedText] is not null, it is shown instead of formatted time
 * after the timer reaches zero.
 */
@Composable
fun TimerText(
    endTimeMs: Long,
    getCurrentTimeMs: () -> Long,
    mapTime: (Long) -> String,
    modifier: Modifier = Modifier,
    endedText: String? = null,
    color: Color = AppTheme.colors.timer,
    lineHeight: TextUnit = AppTheme.typography.caption.lineHeight,
    style: TextStyle = AppTheme.typography.caption
) {
    // Keyed on endTimeMs, so a new end time drops the old value and starts from a freshly computed
    // remaining time.
    val remainingTimeMs = remember(endTimeMs) {
        mutableLongStateOf(remainingTimeMs(endTimeMs, getCurrentTimeMs))
    }

    LaunchedEffect(endTimeMs) {
        // Remaining time is clamped at zero, so the loop ends exactly at the deadline; if it is
        // already zero, no ticks run.
        while (remainingTimeMs.getRemainingMs() > 0L) {
            // Sleeping first keeps the value computed by remember on screen for up to 500 ms.
            delay(500L)
            remainingTimeMs.updateRemainingMs(remainingTimeMs(endTimeMs, getCurrentTimeMs))
        }
    }

    Text(
        text = formatRemaining(remainingTimeMs.getRemainingMs(), endedText, mapTime),
        modifier = modifier,
        color = color,
        lineHeight = lineHeight,
        style = style
    )
}

/**
 * Returns the current remaining time stored in the timer state holder.
 */
private fun MutableLongState.getRemainingMs(): Long = longValue

/**
 * Replaces the remaining time stored in the timer state holder.
 */
private fun MutableLongState.updateRemainingMs(value: Long) {
    this.longValue = value
}

/**
 * Converts absolute timestamps into remaining milliseconds for display purposes.
 */
private fun remainingTimeMs(
    endTimeMs: Long,
    getCurrentTimeMs: () -> Long
): Long = (endTimeMs - getCurrentTimeMs()).coerceAtLeast(0L)

/**
 * Maps the current remaining interval either to formatted text or to the ended label.
 */
private fun formatRemaining(
    remainingTimeMs: Long,
    endedText: String?,
    mapTime: (Long) -> String
): String = if (endedText != null && remainingTimeMs <= 0L) {
    endedText
} else {
    // When endedText is null, mapTime also receives the final 0.
    mapTime(remainingTimeMs)
}
