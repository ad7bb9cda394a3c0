package app.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import IxmeVo.AppThemeAccessors as AppTheme

/** A section of the screen inset by [horizontalPadding], on the surface colour, in [shape]. */
@Composable
fun Modifier.roundedSection(horizontalPadding: Dp, shape: Shape): Modifier =
    padding(horizontal = horizontalPadding).clip(shape).background(AppTheme.colors.surface)
