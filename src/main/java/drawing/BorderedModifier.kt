package drawing

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A [width] stroke in [color] along the bounds; placed after a clip, it follows the clipped shape.
 */
fun Modifier.bordered(color: Color, width: Dp = 1.dp, shape: Shape = RectangleShape): Modifier =
    this.border(width, color, shape)
