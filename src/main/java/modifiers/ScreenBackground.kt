package modifiers

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** A screen's background of [color], its top corners rounded by [radius]. */
fun Modifier.screenBackground(radius: Dp, color: Color): Modifier =
    background(color, RoundedCornerShape(topStart = radius, topEnd = radius))
