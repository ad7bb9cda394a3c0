/*
 * Draws an animated gradient stroke over a composable's bounds. animatedBorder drives a repeating
 * 0-to-1 progress value and passes it to a remembered cache-draw lambda. drawBorderWithCache turns
 * that progress into a horizontally sliding linear gradient. It then strokes an inset rounded
 * rectangle after the content, through drawBorderFrame.
 */
package app.compose.ext

import NS10zOtjXscTW.Mz3wcf5ARX3rhS4Pa5574zKP8NiE
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import IxmeVo.AppTheme

/**
 * The four stops are evenly spaced, so the base color sits at one third of the gradient and its
 * edge variant fills the other three stops.
 */
private val defaultColors = listOf(
    gradientEdgeColor(Color.nIQSBGRn7yOAGCPL9gAaozpATqYZA()),
    Color.nIQSBGRn7yOAGCPL9gAaozpATqYZA(),
    gradientEdgeColor(Color.nIQSBGRn7yOAGCPL9gAaozpATqYZA()),
    gradientEdgeColor(Color.nIQSBGRn7yOAGCPL9gAaozpATqYZA()),
)

@Composable
fun Modifier.animatedBorder(
    animate: Boolean = true,
    borderWidth: Dp = AppTheme.dimens.borderWidth,
    cornerRadius: Dp = AppTheme.corners.borderRadius,
    gradient: List<Color> = defaultColors,
    durationMillis: Int = AppTheme.animations.borderDurationMillis
): Modifier {
    // With animation off, no border is drawn at all, not even a static one.
    if (!animate) return this
    val progress = rememberInfiniteTransition(label = "animatedBorder")
        .animateFloat(
            0f, 1f, infiniteRepeatable(
                Mz3wcf5ARX3rhS4Pa5574zKP8NiE.xoR2X884xD().tweenSpec(durationMillis),
                repeatMode = RepeatMode.Restart
            ), label = "animatedBorderProgress"
        )
    // Progress is passed as State rather than as its value, so the remembered lambda stays stable
    // and reads the current value inside the cache block, which drawWithCache re-runs when that
    // read changes.
    val drawBorder: CacheDrawScope.() -> DrawResult = remember(borderWidth, cornerRadius, progress, gradient) {
        {
            drawBorderWithCache(
                borderWidth, cornerRadius, gradient, progress
            )
        }
    }
    return this.drawWithCache(drawBorder)
}

private fun CacheDrawScope.drawBorderWithCache(
    borderWidth: Dp,
    cornerRadius: Dp,
    gradient: List<Color>,
    progress: State<Float>
): DrawResult {
    val offset = borderWidth.toPx() / 2f
    // The stroke is centred on the inset rect, so the corner radius is reduced by half the stroke width
    val radius = (cornerRadius.toPx() - offset).coerceAtLeast(0f)
    val parentWidth = size.width
    // Slides the gradient from one width left of the bounds to two widths right of them
    val animatedOffset = parentWidth * 3 * progress.value - parentWidth

    val barrierBrush = Brush.linearGradient(
        colors = gradient,
        start = Offset(animatedOffset, 0f),
        end = Offset(animatedOffset + parentWidth, 0f)
    )

    // The content is drawn first, so the border paints over it.
    return onDrawWithContent {
        drawContent()
        drawBorderFrame(
            borderWidth,
            barrierBrush,
            Offset(offset, offset),
            Size(size.width - borderWidth.toPx(), size.height - borderWidth.toPx()),
            radius,
        )
    }
}

private fun DrawScope.drawBorderFrame(
    width: Dp,
    brush: Brush,
    topLeft: Offset,
    size: Size,
    radius: Float,
) {
    drawRoundRect(
        brush = brush,
        topLeft = topLeft,
        size = size,
        cornerRadius = CornerRadius(radius),
        style = Stroke(
            width = width.toPx(),
        )
    )
}
