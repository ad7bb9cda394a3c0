package app.chart.annotations2

import android.content.Context
import android.graphics.Color
import app.R
import extensions.dimensionPixelSize
import app.channel.lazyColor
import app.chart.drawing.Drawing as DrawingToolModel
import app.chart.drawing.lineStyleOf
import app.drawing.DrawingToolEditorData
import app.logo.isLightColor

class AnnotationStyleFactory(context: Context) {

    private val lightColor by context.lazyColor(R.color.light)

    private val darkColor by context.lazyColor(R.color.dark)

    private val accentColor = context.dimensionPixelSize(R.dimen.triangle_handle_offset_0)

    /**
     * A drawing in the Default stage gets a light fill, no border and label background 0.
     * Otherwise the fill takes the drawing's line colour. The point is shown only in creation
     * mode.
     */
    private fun buildLineStyle(drawingToolEditorData: DrawingToolEditorData): CrosshairPointVO {
        val isNewDrawing = drawingToolEditorData.stage == DrawingToolEditorData.Stage.Default
        return CrosshairPointVO(
            showPoint = drawingToolEditorData.editMode == DrawingToolEditorData.EditMode.CREATION,
            circleBorder = if (isNewDrawing) null else R.attr._10_8x,
            circleFill = if (isNewDrawing) lightColor else drawingToolEditorData.lineColor(),
            crossColor = if (isNewDrawing) R.attr.selector_text_color else R.attr._10_8x,
            labelBkColor = if (isNewDrawing) 0 else accentColor,
        )
    }

    /**
     * Returns lightColor for a light input colour and darkColor for anything else.
     */
    private fun pickContrastColor(surfaceColor: Int): Int {
        return if (surfaceColor.isLightColor) lightColor else darkColor
    }

    private fun DrawingToolEditorData.lineColor(): Int = lineStyleOf(drawing).color

    /**
     * Disabled, with both lines using the zero-dash stroke, so nothing visible is drawn.
     */
    fun createDefaultStyle(isAnnotationTouchesAllowed: Boolean): CrosshairModifierVO {
        return CrosshairModifierVO(
            isEnabled = false,
            isEditorEnabled = isAnnotationTouchesAllowed,
            isHorizontalLineVisible = false,
            isVerticalLineVisible = false,
            crosshairPointVO = CrosshairPointVO(
                showPoint = false,
                circleBorder = null,
                circleFill = Color.BLACK,
                crossColor = R.attr._10_8x,
                labelBkColor = 0,
            ),
            color = Color.BLACK,
            textColor = Color.BLACK,
        )
    }

    fun createStyle(
        drawingToolEditorData: DrawingToolEditorData,
        isAnnotationTouchesAllowed: Boolean,
    ): CrosshairModifierVO {
        val drawing = drawingToolEditorData.drawing
        val lineColor = lineStyleOf(drawing).color
        return CrosshairModifierVO(
            isEnabled = true,
            isEditorEnabled = isAnnotationTouchesAllowed,
            isHorizontalLineVisible = drawing.type != DrawingToolModel.Type.HorizontalLine,
            isVerticalLineVisible = drawing.type != DrawingToolModel.Type.VerticalLine,
            crosshairPointVO = buildLineStyle(drawingToolEditorData),
            color = lineColor,
            textColor = pickContrastColor(lineColor),
        )
    }
}
