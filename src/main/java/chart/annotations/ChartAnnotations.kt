/*
 * Builds SciChart annotations from a shared SciChartBuilder that the constructor binds to the
 * given context. It makes a text label on the y-axis, full-width boxes filled with a color or a
 * drawable, and a horizontal line in the theme line color at half opacity. Each factory call
 * returns a new annotation that is already built.
 */
package chart.annotations

import android.content.Context
import extensions.getColor
import app.chart.ohlc.createPenStyle
import BDnV6AKX4ajWQTYur7X6oCUPA.ResIdsGroupE
import com.scichart.charting.visuals.annotations.AnnotationCoordinateMode
import com.scichart.charting.visuals.annotations.AnnotationSurfaceEnum
import com.scichart.charting.visuals.annotations.BoxAnnotation
import com.scichart.charting.visuals.annotations.HorizontalAnchorPoint
import com.scichart.charting.visuals.annotations.HorizontalLineAnnotation
import com.scichart.charting.visuals.annotations.TextAnnotation
import com.scichart.charting.visuals.annotations.VerticalAnchorPoint
import com.scichart.drawing.common.FontStyle
import com.scichart.drawing.utility.ColorUtil
import com.scichart.extensions.builders.SciChartBuilder

@Suppress("TooManyFunctions")
class ChartAnnotations(context: Context) {

    companion object

    /**
     * Read once at construction, so every line made by this instance uses this value.
     */
    private val lineColor = getColor(context, ResIdsGroupE.line)
    private val builder: SciChartBuilder

    init {
        // init must run before instance() so that the shared builder is bound to a context.
        SciChartBuilder.init(context)
        builder = SciChartBuilder.instance()
    }

    /**
     * In Relative mode, X1 = 1.0 is the right edge of the y-axis surface. The right and center
     * anchors put the text's right edge there, centered on position, which is a 0–1 fraction of
     * the axis height.
     */
    fun createYAxisLabel(fontStyleAxis: FontStyle, position: Double): TextAnnotation = builder.newTextAnnotation()
        .withCoordinateMode(AnnotationCoordinateMode.Relative)
        .withX1(1.0)
        .withY1(position)
        .withPadding(2)
        .withAnnotationSurface(AnnotationSurfaceEnum.YAxis)
        .withHorizontalAnchorPoint(HorizontalAnchorPoint.Right)
        .withVerticalAnchorPoint(VerticalAnchorPoint.Center)
        .withFontStyle(fontStyleAxis)
        .build()

    /**
     * RelativeX makes X1 0.0 to X2 1.0 span the full width, while Y stays in data units.
     */
    fun createColorBox(color: Int): BoxAnnotation = builder.newBoxAnnotation()
        .withCoordinateMode(AnnotationCoordinateMode.RelativeX)
        .withX1(0.0)
        .withX2(1.0)
        .withBackgroundColor(color)
        .build()

    /**
     * ColorUtil.argb with 0.5f gives the line color half opacity.
     */
    fun createHorizontalLine(): HorizontalLineAnnotation = builder.newHorizontalLineAnnotation()
        .withStroke(createPenStyle(ColorUtil.argb(lineColor, 0.5f)))
        .build()

    /**
     * The same full-width box as createColorBox, but filled with a drawable resource.
     */
    fun createDrawableBox(drawableResId: Int): BoxAnnotation = builder.newBoxAnnotation()
        .withCoordinateMode(AnnotationCoordinateMode.RelativeX)
        .withX1(0.0)
        .withX2(1.0)
        .withBackgroundDrawableId(drawableResId)
        .build()

}
