/*
 * Draws a pulsing dot as a chart annotation whose Compose content sits centered on the
 * annotation's anchor point. Each onLastQuoteUpdated call moves that anchor to the quote's time
 * and close price. An infinite transition drives a progress value from 0 to 1, and the draw step
 * turns it into a ring that grows and fades behind a fixed dot.
 */
package app.chart3

import android.content.Context
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.candles.OhlcQuote
import app.chart.ohlc.OhlcAnnotationBase as ChartAnnotation
import app.compose.ext.defaultEasing
import app.util.lerp
import BDnV6AKX4ajWQTYur7X6oCUPA.ResIdsGroupE
import IxmeVo.AppTheme
import com.scichart.charting.visuals.annotations.HorizontalAnchorPoint
import com.scichart.charting.visuals.annotations.VerticalAnchorPoint

class LastOhlcQuoteDotAnnotation(
    context: Context
) : ChartAnnotation(context),
    LastQuoteListener {

    init {
        // Centering both anchors puts the dot's middle, not a corner of its canvas, on the quote's
        // point.
        horizontalAnchorPoint = HorizontalAnchorPoint.Center
        verticalAnchorPoint = VerticalAnchorPoint.Center

        setContent {
            AppTheme {
                LastQuotePulseDot()
            }
        }
    }

    @Composable
    private fun LastQuotePulseDot() {
        val color = colorResource(id = ResIdsGroupE.lastQuoteDotColor)

        val transition = rememberInfiniteTransition()
        // Each cycle waits 1000 ms at 0, animates to 1 over 2000 ms, then restarts from 0, giving
        // one pulse every 3 seconds. During the wait the ring has the dot's size and color, so it
        // stays hidden under the dot.
        val progress = transition.animateFloat(
            initialValue = 0f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(
                animation = tween(
                    durationMillis = 2000,
                    delayMillis = 1000,
                    easing = defaultEasing()
                ),
                repeatMode = RepeatMode.Restart
            )
        )

        // The 52 dp square caps the ring's radius at 26 dp, half its smaller side.
        Canvas(modifier = Modifier.size(52.dp)) {
            // The State object is passed, not its value, so the progress is read only while
            // drawing.
            drawPulseDot(color, progress)
        }
    }

    // A ring that grows from the dot to the canvas edge while fading out, drawn under the solid dot.
    private fun DrawScope.drawPulseDot(
        color: Color,
        progress: State<Float>
    ) {
        val pointWidth = 4.dp.toPx()
        val radius = lerp(pointWidth, size.minDimension / 2f, progress.value)
        // Opacity falls as the ring grows: at progress 0.75 the ring is drawn at 25% alpha, and at
        // 1 it has faded out completely.
        val alpha = 1f - progress.value
        val pulseColor = color.copy(alpha = alpha)

        drawCircle(color = pulseColor, radius = radius, center = center)
        drawCircle(color = color, radius = pointWidth, center = center)
    }

    /**
     * Sets the anchor's x to the quote's creation time and its y to its close price.
     */
    override fun onLastQuoteUpdated(lastOhlcQuote: OhlcQuote) {
        x1 = lastOhlcQuote.createdAt
        y1 = lastOhlcQuote.close
    }
}
