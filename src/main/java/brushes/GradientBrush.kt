package brushes

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** A left-to-right gradient from [start] to [end], as the event banners paint their background. */
fun gradientBrush(start: Color, end: Color): Brush = Brush.horizontalGradient(listOf(start, end))
