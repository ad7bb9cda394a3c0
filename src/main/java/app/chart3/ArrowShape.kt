package app.chart3

import app.util.lerp
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * Rounded rectangle whose left edge turns into an arrow point as arrowProgress goes from 0 to 1.
 */
class ArrowShape(
    private val arrowProgress: Float,
    private val cornerRadius: Float
) : Shape {

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        // Clamped so each lerp stays between the rectangle and the arrow shape and never goes
        // beyond either.
        val progress = arrowProgress.coerceIn(0f, 1f)

        val cornerRadiusPx = with(density) { cornerRadius.dp.toPx() }

        // The size packs the width into the high 32 bits and the height into the low 32 bits
        val width = size.width
        val height = size.height

        // Step 1: Ensure radius is not larger than half height or half width
        val maxRadiusX = width / 2
        val maxRadiusY = height / 2

        // Apply same corner to both corners for symmetrical shape
        val cornerRadius = cornerRadiusPx.coerceAtMost(maxRadiusY).coerceAtMost(maxRadiusX)

        // Step 2: Calculate arrow tip size - clamp to reasonable limits
        val baseArrowSize = height * 0.45f
        // The arrow depth is 45% of the height, capped at half the width. For example, height 100
        // and width 80 give 40.
        val actualArrowSize = baseArrowSize.coerceAtMost(width / 2)

        // Ensure innerCorner is never larger than half of arrowSize
        val maxCorner = actualArrowSize / 2
        val limitedCorner = cornerRadius.coerceAtMost(maxCorner)
        // The arrow's inner bends use 70% of the limited corner, so they stay smaller than the
        // outer corners.
        val innerCorner = limitedCorner * .7f

        // Basic shape coordinates
        val leftX = lerp(cornerRadius, limitedCorner + actualArrowSize, progress)
        val leftY = lerp(0f, actualArrowSize - innerCorner, progress)
        val rightX = lerp(height - cornerRadius, height - innerCorner, progress)
        val rightY = lerp(0f, actualArrowSize - innerCorner, progress)
        val bottomY = lerp(cornerRadius, innerCorner, progress)
        val middleX = lerp(0f, actualArrowSize, progress)
        val path = Path().apply {
            moveTo(leftX, 0f)

            lineTo(width - cornerRadius, 0f)
            quadraticTo(width, 0f, width, cornerRadius)

            lineTo(width, height - cornerRadius)
            quadraticTo(width, height, width - cornerRadius, height)

            lineTo(leftX, height)
            quadraticTo(middleX, height, leftY, rightX)

            // middle
            lineTo(0f, height / 2)

            lineTo(rightY, bottomY)
            quadraticTo(middleX, 0f, leftX, 0f)

            // close path
            close()
        }

        return Outline.Generic(path)
    }

    companion object
}
