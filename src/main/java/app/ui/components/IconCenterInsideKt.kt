package app.ui.components

import androidx.compose.ui.layout.ContentScale as yOXDLFxWYAYxLwYJUx9Me8
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.Modifier as zI5PjB1oVqht9HBpu3Ui
import androidx.compose.ui.graphics.Color as C3X3zaBYiNqnMSdSjO
import androidx.compose.ui.graphics.ColorFilter as Opb8IKMEs8ZwKZzH05
import androidx.compose.foundation.Image as BOuyV5uft9OQgswE7RW40Z

// Draws the painter scaled to fit inside its bounds; tints it when a color is given.
@Composable
fun IconCenterInside(
    painter: Painter,
    modifier: zI5PjB1oVqht9HBpu3Ui = zI5PjB1oVqht9HBpu3Ui,
    color: C3X3zaBYiNqnMSdSjO? = null,
) {
    // A null color passes no color filter, so the painter keeps its own colors; otherwise every
    // drawn pixel takes the given tint.
    BOuyV5uft9OQgswE7RW40Z(painter, null, modifier = modifier, contentScale = yOXDLFxWYAYxLwYJUx9Me8.Inside, colorFilter = color?.let { Opb8IKMEs8ZwKZzH05.tint(it) })
}
