/*
 * Builds SciChart annotations from one shared builder and the accent color read at construction.
 * Each call returns a new Y-axis text label or a horizontal line.
 */
package chart

import BDnV6AKX4ajWQTYur7X6oCUPA.ResIdsGroupE
import android.content.Context
import extensions.getColor
import app.chart.ohlc.createPenStyle
import com.scichart.charting.visuals.annotations.AnnotationCoordinateMode
import com.scichart.charting.visuals.annotations.AnnotationSurfaceEnum
import com.scichart.charting.visuals.annotations.HorizontalAnchorPoint
import com.scichart.charting.visuals.annotations.HorizontalLineAnnotation
import com.scichart.charting.visuals.annotations.TextAnnotation
import com.scichart.charting.visuals.annotations.VerticalAnchorPoint
import com.scichart.drawing.common.FontStyle
import com.scichart.drawing.utility.ColorUtil
import com.scichart.extensions.builders.SciChartBuilder

class AnnotationFactory(context: Context) {

    private val accentColor = getColor(context, ResIdsGroupE.colorAccent)
    /**
     * SciChartBuilder.init must run with the context before instance() is fetched, so both happen
     * here, once per factory.
     */
    private val builder: SciChartBuilder = run {
        SciChartBuilder.init(context)
        SciChartBuilder.instance()
    }

    /**
     * In relative mode, an X1 of 1.0 anchors the label at the right edge of the Y-axis surface,
     * and position is a relative Y. Padding is the integer DEFAULT_SIZE / 4, so 8 / 4 = 2.
     */
    fun createTextAnnotation(fontStyleAxis: FontStyle, position: Double): TextAnnotation =
        builder.newTextAnnotation()
            .withCoordinateMode(AnnotationCoordinateMode.Relative)
            .withX1(1.0)
            .withY1(position)
            .withPadding(DEFAULT_SIZE / 4)
            .withAnnotationSurface(AnnotationSurfaceEnum.YAxis)
            .withHorizontalAnchorPoint(HorizontalAnchorPoint.Right)
            .withVerticalAnchorPoint(VerticalAnchorPoint.Center)
            .withFontStyle(fontStyleAxis)
            .build()

    fun createHorizontalLineAnnotation(): HorizontalLineAnnotation =
        builder.newHorizontalLineAnnotation()
            .withStroke(ColorUtil.argb(accentColor, 0.5f).createPenStyle())
            .build()

    companion object {
        const val DEFAULT_SIZE = 8
    }
}
