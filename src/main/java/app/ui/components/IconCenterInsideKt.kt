package app.ui.components

import androidx.compose.ui.layout.ContentScale
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.foundation.Image

// Draws the painter scaled to fit inside its bounds; tints it when a color is given.
@Composable
fun IconCenterInside(
    painter: Painter,
    modifier: Modifier = Modifier,
    color: Color? = null,
) {
    // A null color passes no color filter, so the painter keeps its own colors; otherwise every
    // drawn pixel takes the given tint.
    Image(painter, null, modifier = modifier, contentScale = ContentScale.Inside, colorFilter = color?.let { ColorFilter.tint(it) })
}
