package app.ui.components

import androidx.compose.animation.Animatable
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds

import app.ui.animation.appearanceSpec
import app.ui.animation.valueSpec
import IxmeVo.AppTheme

private val ANIMATION_DURATION = 300.milliseconds
private val ZERO_DURATION = 0.milliseconds

@Composable
fun AnimatedBalanceText(
    balance: Long,
    mapBalance: (Long) -> String,
    modifier: Modifier = Modifier,
    scaleUp: Float = 1.2f,
    scaleDown: Float = 0.95f,
    neutralColor: Color = AppTheme.colors.neutral,
    positiveColor: Color = AppTheme.colors.positive,
    negativeColor: Color = AppTheme.colors.negative,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = LocalTextStyle.current.lineHeight,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current,
) {
    // Seeded with the first balance, so the initial composition shows it without animating.
    // Only the remaining distance to the exact Long base is animated, so the settled value is exact.
    var baseBalance by remember { mutableStateOf(balance) }
    val displayBalance = remember { Animatable(0f) }
    val textColor = remember { Animatable(neutralColor) }
    val scaleAnim = remember { Animatable(1f) }
    // Keyed on balance, so a new value cancels the running effect and restarts from whatever is on
    // screen, possibly mid-animation.
    LaunchedEffect(balance) {
        // Direction and endpoint
        val current = baseBalance + displayBalance.value.toLong()
        if (balance == current) {
            // do not animate if the shown value is already the new one
            return@LaunchedEffect
        }
        val increasing = balance > current
        val targetColor = if (increasing) positiveColor else negativeColor
        val targetScale = if (increasing) scaleUp else scaleDown
        // A rise keeps its highlight 300 ms before reverting over 2000 ms; a drop reverts at once,
        // over 1000 ms.
        val holdDelay = if (increasing) ANIMATION_DURATION else ZERO_DURATION
        val revertDuration = if (increasing) 2000 else 1000
        displayBalance.snapTo((current - balance).toFloat())
        baseBalance = balance

        // highlight and count towards the new value at the same time
        coroutineScope {
            launch { textColor.animateTo(targetColor, appearanceSpec()) }
            launch { scaleAnim.animateTo(targetScale, appearanceSpec()) }
            launch { displayBalance.animateTo(0f, valueSpec()) }
        }
        delay(holdDelay)
        // fade back to the neutral look
        coroutineScope {
            launch { textColor.animateTo(neutralColor, tween(revertDuration)) }
            launch { scaleAnim.animateTo(1f, tween(revertDuration)) }
        }
    }

    // Reading the animated values here recomposes each frame; toLong truncates the remaining
    // distance towards zero.
    Text(
        text = mapBalance(baseBalance + displayBalance.value.toLong()),
        modifier = modifier.graphicsLayer(scaleX = scaleAnim.value, scaleY = scaleAnim.value),
        color = textColor.value,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        style = style,
    )
}
