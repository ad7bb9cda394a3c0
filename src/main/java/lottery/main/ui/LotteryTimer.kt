/*
 * Renders a lottery timer row whose border color, text color and spinner follow the timer's type,
 * with a countdown below the description. LotteryTimer picks colors through getTextColor and
 * getStrokeColor and passes vo.endTimeMs on to updateTimer. updateTimer keeps the remaining
 * milliseconds in Compose state, polls getCurrentTimeMs, and hands each value to mapTime for
 * display.
 */
package lottery.main.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.ext.AnimatedVisibilityByState
import kotlinx.coroutines.delay
import lottery.main.ui.LotteryTimerVO.TimerType
import lottery.main.ui.LotteryTimerVO as TimerInfo
import IxmeVo.AppThemeAccessors as AppTheme

/**
 * getCurrentTimeMs supplies the clock subtracted from the end time; mapTime turns remaining
 * milliseconds, which can be negative once time is up, into the shown text.
 */
@Composable
fun LotteryTimer(
    vo: TimerInfo,
    getCurrentTimeMs: () -> Long,
    mapTime: (Long) -> String,
    modifier: Modifier = Modifier,
) {
    // Clip and border use the same timer shape so the outline follows the clipped corners; the
    // stroke color animates whenever vo.type changes.
    Row(
        modifier = modifier
            .clip(AppTheme.shapes.timer)
            .border(
                width = AppTheme.borders.width,
                color = animateColorAsState(getStrokeColor(vo.type)).value,
                shape = AppTheme.shapes.timer,
            )
            .padding(AppTheme.dimens.timerPadding),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The spinner shows only for WAITING_FOR_PRIZE_DRAW and animates in and out as the type
        // changes.
        AnimatedVisibility(visible = vo.type == TimerType.WAITING_FOR_PRIZE_DRAW) {
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
            )
        }
        Text(
            text = vo.description,
            modifier = Modifier
                .fillMaxWidth()
                .animateContentSize(),
            color = animateColorAsState(getTextColor(vo.type)).value,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.timerTitle,
        )
        AnimatedVisibilityByState(vo.endTimeMs) { endTimeMs ->
            updateTimer(
                endTimeMs = endTimeMs,
                getCurrentTimeMs = getCurrentTimeMs,
                mapTime = mapTime,
                modifier = Modifier.padding(top = AppTheme.dimens.timerSpacing),
            )
        }
    }
}

@Composable
private fun getTextColor(type: TimerType): Color = when (type) {
    // Every type except WAITING_FOR_PRIZE_DRAW gets the standard color; since the when is an
    // expression, a new TimerType needs a branch here and in getStrokeColor.
    TimerType.WAITING_FOR_ACTIVATION,
    TimerType.WAITING_FOR_TICKET_ISSUE_ENDS,
    TimerType.WAITING_FOR_ACTIVATION_ENDS,
    TimerType.TICKET_ISSUE_ENDED -> AppTheme.colors.textTimerStandard

    TimerType.WAITING_FOR_PRIZE_DRAW -> AppTheme.colors.textTimerEnded
}

@Composable
private fun getStrokeColor(type: TimerType): Color = when (type) {
    TimerType.WAITING_FOR_ACTIVATION,
    TimerType.WAITING_FOR_TICKET_ISSUE_ENDS,
    TimerType.WAITING_FOR_ACTIVATION_ENDS,
    TimerType.TICKET_ISSUE_ENDED -> AppTheme.colors.strokeTimerStandard

    TimerType.WAITING_FOR_PRIZE_DRAW -> AppTheme.colors.strokeTimerEnded
}

@Composable
private fun updateTimer(
    endTimeMs: Long,
    getCurrentTimeMs: () -> Long,
    mapTime: (Long) -> String,
    modifier: Modifier,
) {
    // Keyed on endTimeMs, so a new end time resets the remaining value instead of continuing the
    // old countdown.
    var timeMs by remember(endTimeMs) { mutableLongStateOf(endTimeMs - getCurrentTimeMs()) }

    // Refresh the remaining time every 500 ms until it runs out.
    LaunchedEffect(endTimeMs) {
        // An end time already passed shows its negative value once and never starts polling.
        if (timeMs < 0) return@LaunchedEffect
        // The first wait comes before recomputing, because remember has just computed the starting
        // value.
        delay(500)

        while (true) {
            timeMs = endTimeMs - getCurrentTimeMs()
            // With 1200 ms left the values run 1200, about 700, about 200, then about -300, which
            // is stored before the loop stops, so mapTime ends on a negative number.
            if (timeMs < 0) break

            delay(500)
        }
    }

    Text(
        text = mapTime(timeMs),
        modifier = modifier,
        style = AppTheme.typography.timerValue,
    )
}
