package app.compose.ext

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** Fills the element with [color] inside corners rounded by [radius]. */
fun Modifier.roundedBackground(radius: Dp, color: Color): Modifier = background(color, RoundedCornerShape(radius))
