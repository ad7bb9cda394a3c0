package app.compose.ext

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** Fades a list's top and bottom edges into [color] over [size], as its items scroll under them. */
fun Modifier.fadingEdges(size: Dp, color: Color): Modifier = drawWithContent {
    drawContent()
    val edge = size.toPx().coerceAtMost(this.size.height / 2)
    drawRect(Brush.verticalGradient(listOf(color, Color.Transparent), 0f, edge), size = Size(this.size.width, edge))
    drawRect(
        Brush.verticalGradient(listOf(Color.Transparent, color), this.size.height - edge, this.size.height),
        topLeft = Offset(0f, this.size.height - edge),
        size = Size(this.size.width, edge),
    )
}
