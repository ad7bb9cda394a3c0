package app.ui.components

import OB6B978yLLaDak.yOXDLFxWYAYxLwYJUx9Me8
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import kX3O4KY8EsIRO3uLYxCLVW3SOT.zI5PjB1oVqht9HBpu3Ui
import lDky0AsIohbvRoRi.C3X3zaBYiNqnMSdSjO
import lDky0AsIohbvRoRi.Opb8IKMEs8ZwKZzH05
import app.core.BOuyV5uft9OQgswE7RW40Z

// Draws the painter scaled to fit inside its bounds; tints it when a color is given.
@Composable
fun IconCenterInside(
    painter: Painter,
    modifier: zI5PjB1oVqht9HBpu3Ui = zI5PjB1oVqht9HBpu3Ui,
    color: C3X3zaBYiNqnMSdSjO? = null,
) {
    // A null color passes no color filter, so the painter keeps its own colors; otherwise every
    // drawn pixel takes the given tint.
    BOuyV5uft9OQgswE7RW40Z(painter, null, modifier = modifier, contentScale = yOXDLFxWYAYxLwYJUx9Me8.nIQSBGRn7yOAGCPL9gAaozpATqYZA(), colorFilter = color?.let { Opb8IKMEs8ZwKZzH05.BOuyV5uft9OQgswE7RW40Z(it) })
}
