/*
 * Turns the selected drawing tool into a LineStyleState for the settings UI. buildLineState reads
 * the tool's style and maps its thickness in dp and its line style to icon drawables. When nothing
 * is selected, it falls back to a shared disabled state with no color or icons. Icons sit behind
 * lazyDrawable and are read through value only when a state needs them.
 */
package com.lorremex.trading.modules.trading.drawing.settings

import android.content.Context
import android.graphics.drawable.Drawable
import com.lorremex.trading.R
import app.channel.lazyDrawable
import drawingtools.DrawingLineStyle
import drawingtools.DrawingTool
import drawingtools.drawingToolStyle

class LineStyleDrawables(context: Context) {

    private val thinThicknessDrawable = lazyDrawable(context, R.drawable.ic_line_thickness_s_16)
    private val mediumThicknessDrawable = lazyDrawable(context, R.drawable.ic_line_thickness_m_16)
    private val thickThicknessDrawable = lazyDrawable(context, R.drawable.ic_line_thickness_l_16)

    private val solidLineDrawable = lazyDrawable(context, R.drawable.ic_line_type_solid_16)
    private val dashLineDrawable = lazyDrawable(context, R.drawable.ic_line_type_dash_16)

    private fun lineStyleDrawable(lineStyle: DrawingLineStyle): Drawable = when (lineStyle) {
        is DrawingLineStyle.DashLineStyle -> dashLineDrawable.value
        is DrawingLineStyle.SolidLineStyle -> solidLineDrawable.value
    }

    /**
     * Only exact thicknesses of 1, 2 and 3 dp map to icons; any other value, such as 1.5, throws
     * IllegalStateException.
     */
    private fun thicknessDrawable(lineThicknessDp: Float): Drawable = when (lineThicknessDp) {
        1f -> thinThicknessDrawable.value
        2f -> mediumThicknessDrawable.value
        3f -> thickThicknessDrawable.value
        else -> error("Unsupported DrawingTool lineThicknessDp = $lineThicknessDp")
    }

    fun buildLineState(selectedDrawingTool: DrawingTool?, isEditingEnabled: Boolean): LineStyleState = when (selectedDrawingTool) {
        null -> emptyState
        else -> drawingToolStyle(selectedDrawingTool).run {
            LineStyleState(
                isEnabled = isEditingEnabled,
                color = color,
                thicknessDrawable = thicknessDrawable(lineThicknessDp),
                styleDrawable = lineStyleDrawable(lineStyle),
            )
        }
    }

    companion object {
        /**
         * Shared state for no selection: disabled, color 0 and no icons.
         */
        private val emptyState = LineStyleState(false, 0, null, null)
    }
}
