/*
 * Carries ready-to-render panel values: a color int and drawable ids for the thickness and
 * line-type icons.
 */
package drawingtools.panel

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

data class DrawingToolsPanelUiState(
    @ColorInt val color: Int,
    @DrawableRes val lineThicknessIconRes: Int,
    @DrawableRes val lineTypeIconRes: Int
)
