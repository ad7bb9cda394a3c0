package app.compose.ext

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import IxmeVo.AppThemeAccessors as AppTheme

/**
 * Sets a list apart as a container: [inset] of space around it, then a [width] outline in the
 * divider colour with [cornerRadius] corners.
 */
@Composable
fun Modifier.containerBorder(inset: Dp, cornerRadius: Dp, width: Dp): Modifier =
    padding(vertical = inset).border(width, AppTheme.colors.divider, RoundedCornerShape(cornerRadius))
