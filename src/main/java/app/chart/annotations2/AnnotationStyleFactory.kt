/*
 * Builds the CrosshairModifierVO values that DragLineModifier.setViewState applies.
 * createDefaultStyle gives a disabled crosshair with hidden lines and black colours. createStyle
 * derives an enabled crosshair from the edited drawing. In that style the drawing's line colour
 * sets the line colour and, through a light/dark contrast pick, the label text colour. Only the
 * touch flag is passed through unchanged in both styles.
 */
package app.chart.annotations2

import android.content.Context
import android.graphics.Color
import app.R
import extensions.dimensionPixelSize
import app.channel.lazyColor
import app.chart.drawing.Drawing
import app.chart.drawing.lineStyleOf
import app.drawing.DrawingToolEditorData
import app.logo.isLightColor

class AnnotationStyleFactory(context: Context) {

    /**
     * Resolved from resources on first use through the lazy delegate, not at construction.
     */
    private val lightColor by context.lazyColor(R.color.light)

    private val darkColor by context.lazyColor(R.color.dark)

    /**
     * Read once at construction as a pixel dimension and used as the crosshair point padding
     * outside the Inactivity stage.
     */
    private val accentColor = context.dimensionPixelSize(R.dimen.triangle_handle_offset_0)

    /**
     * A drawing in the Inactivity stage gets a light fill, no border and padding 0. Otherwise
     * the fill takes the drawing's line colour. The point is shown only in creation mode.
     */
    private fun buildLineStyle(drawingToolEditorData: DrawingToolEditorData): CrosshairPointVO {
        val isNewDrawing = drawingToolEditorData.stage == DrawingToolEditorData.Stage.Inactivity
        return CrosshairPointVO(
            isVisible = drawingToolEditorData.mode == DrawingToolEditorData.Mode.CREATION,
            backgroundRes = if (isNewDrawing) null else R.drawable.ic_crosshair_point,
            imageColor = if (isNewDrawing) lightColor else drawingToolEditorData.lineColor(),
            imageRes = if (isNewDrawing) R.drawable.ic_crosshair_cross else R.drawable.ic_crosshair_point,
            padding = if (isNewDrawing) 0 else accentColor,
        )
    }

    /**
     * Returns darkColor for a light input colour and lightColor for anything else.
     */
    private fun pickContrastColor(surfaceColor: Int): Int {
        // Picks the label text colour from the line colour, so a line colour that isLightColor
        // reports as light gets darkColor text.
        return if (surfaceColor.isLightColor) darkColor else lightColor
    }

    /**
     * Reads the same colour that createStyle uses for the lines and labels, so the point image
     * matches them outside Inactivity.
     */
    private fun DrawingToolEditorData.lineColor(): Int = drawingTool.lineStyleOf().color

    fun createDefaultStyle(isAnnotationTouchesAllowed: Boolean): CrosshairModifierVO {
        // With isEnabled false, setViewState turns the modifier off, and onIsEnabledChanged then
        // removes its annotations from the surface.
        return CrosshairModifierVO(
            isEnabled = false,
            isAnnotationTouchesAllowed = isAnnotationTouchesAllowed,
            isHorizontalLineVisible = false,
            isVerticalLineVisible = false,
            crosshairPointVO = CrosshairPointVO(
                isVisible = false,
                backgroundRes = null,
                imageColor = Color.BLACK,
                imageRes = R.drawable.ic_crosshair_point,
                padding = 0,
            ),
            color = Color.BLACK,
            textColor = Color.BLACK,
        )
    }

    fun createStyle(
        drawingToolEditorData: DrawingToolEditorData,
        isAnnotationTouchesAllowed: Boolean,
    ): CrosshairModifierVO {
        val drawing = drawingToolEditorData.drawingTool
        val lineColor = drawing.lineStyleOf().color
        return CrosshairModifierVO(
            isEnabled = true,
            isAnnotationTouchesAllowed = isAnnotationTouchesAllowed,
            isHorizontalLineVisible = drawing.type != Drawing.LineType.HorizontalLine,
            isVerticalLineVisible = drawing.type != Drawing.LineType.VerticalLine,
            crosshairPointVO = buildLineStyle(drawingToolEditorData),
            color = lineColor,
            textColor = pickContrastColor(lineColor),
        )
    }
}
