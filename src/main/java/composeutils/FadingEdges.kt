/*
 * Masks the content with two horizontal gradients drawn in DstIn mode on an offscreen layer, so
 * only this layer's edges fade to transparent.
 */
package composeutils

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp

/** Fades the content out over [width] at its left and right edges, as a scrolled row does. */
fun Modifier.horizontalFadingEdges(width: Dp): Modifier = graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
    .drawWithContent {
        // The content is drawn first, because DstIn keeps already-drawn pixels only where the mask
        // is opaque.
        drawContent()
        // Clamped to half the width so the two fades never overlap. For example, a 300 px wide row
        // with a 200 px fade gets 150 px at each side.
        val edge = width.toPx().coerceAtMost(size.width / 2)
        // A zero or negative width leaves the content unmasked.
        if (edge <= 0f) return@drawWithContent
        // Transparent at x 0 and opaque from edge onward. Outside its range the gradient holds its
        // end colour, so the rest stays visible.
        drawRect(Brush.horizontalGradient(listOf(Color.Transparent, Color.Black), endX = edge), blendMode = BlendMode.DstIn)
        drawRect(Brush.horizontalGradient(listOf(Color.Black, Color.Transparent), startX = size.width - edge), blendMode = BlendMode.DstIn)
    }
