package modifiers

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import IxmeVo.AppThemeAccessors as AppTheme

/** A card's frame: [shape], filled with [color] and outlined [borderWidth] wide in the theme's border colour. */
@Composable
fun Modifier.cardModifier(shape: Shape, color: Color, borderWidth: Dp): Modifier =
    clip(shape).background(color, shape).border(borderWidth, AppTheme.colors.border, shape)
