package ui.utils

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

// Written because no file holds them: the wheel of fortune banner's gradient over its picture.

/** The colour's see-through tone, which a gradient from the colour fades to. */
fun Color.getColorTone(): Color = copy(alpha = 0f)

/** From [color1] at the top to [color2] at the bottom. */
fun verticalGradient(color1: Color, color2: Color): Brush = Brush.verticalGradient(listOf(color1, color2))
