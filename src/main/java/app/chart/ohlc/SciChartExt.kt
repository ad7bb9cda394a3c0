/*
 * Extension helpers for SciChart charts. They convert between touch pixels, axis-relative
 * fractions and ChartPoint data values through the axes' coordinate calculators, and they build
 * DateRanges one time frame long. They also add or remove annotations, compare ranges against a
 * threshold, build SolidPenStyles, batch updates and theme dialog Compose content. Conversions
 * read the calculators current at call time, so they follow the latest zoom and layout.
 * relativeToChartPoint scales fractions by the axis layout size, then goes through
 * pixelToChartPoint.
 */
package app.chart.ohlc

import android.graphics.PointF
import androidx.compose.runtime.Composable
import android.app.Dialog
import app.candles.TimeFrame
import app.channel.createComposeView
import app.chart.drawing.ChartPoint
import app.chart3.PanStateHolder
import app.ui.textview.DpConverter
import IxmeVo.AppTheme
import com.scichart.charting.model.ChartModifierCollection
import com.scichart.charting.modifiers.IChartModifier
import com.scichart.charting.visuals.SciChartSurface
import com.scichart.charting.visuals.annotations.AnnotationBase
import com.scichart.charting.visuals.annotations.IAnnotation
import com.scichart.charting.visuals.axes.DateAxis
import com.scichart.core.framework.ISuspendable
import com.scichart.core.framework.UpdateSuspender
import com.scichart.data.model.DateRange
import com.scichart.data.model.IRange
import com.scichart.drawing.common.SolidPenStyle
import java.util.Date
import kotlin.math.abs
import kotlin.math.roundToLong

internal fun IChartModifier.pixelToChartPoint(x: Float, y: Float): ChartPoint {
    // The x data value is rounded to the Long time that ChartPoint stores, while y stays a Double.
    val xValue = xAxis.currentCoordinateCalculator.getDataValue(x).roundToLong()
    val yValue = yAxis.currentCoordinateCalculator.getDataValue(y)
    return ChartPoint(xValue, yValue)
}

internal fun IChartModifier.chartPointToPixel(chartPoint: ChartPoint): PointF {
    val xCoordinate = xAxis.currentCoordinateCalculator.getCoordinate(chartPoint.xTimeMs.toDouble())
    val yCoordinate = yAxis.currentCoordinateCalculator.getCoordinate(chartPoint.yValue)

    // Dividing by the axis layout size gives fractions rather than pixels. For example, x 300 on a
    // 600 px wide axis yields 0.5, and relativeToChartPoint reverses this.
    val xRelative = xCoordinate / xAxis.layoutWidth
    val yRelative = yCoordinate / yAxis.layoutHeight
    return PointF(xRelative, yRelative)
}

internal fun IChartModifier.relativeToChartPoint(relativeX: Float, relativeY: Float): ChartPoint {
    return pixelToChartPoint(
        xAxis.layoutWidth * relativeX,
        yAxis.layoutHeight * relativeY,
    )
}

internal fun DateAxis.centeredVisibleRange(timeFrame: TimeFrame): DateRange {
    // The target is the visible-range midpoint, so steps in alignedRangeAt is (diff/2)/diff, which
    // truncates to 0. With min 0 and diff 10000, the result starts at 5000 and lasts one period.
    return alignedRangeAt(
        timeFrame,
        Date(visibleRange.min.time + visibleRange.diff.time / 2)
    )
}

internal fun IChartModifier.pixelToChartPointOnSurface(x: Float, y: Float): ChartPoint {
    // Uses the same math as pixelToChartPoint, passing x and y straight to the axes' calculators.
    val xValue = xAxis.currentCoordinateCalculator.getDataValue(x).roundToLong()
    val yValue = yAxis.currentCoordinateCalculator.getDataValue(y)
    return ChartPoint(xValue, yValue)
}

internal val ChartModifierCollection.isUserInteracting: Boolean
    get() {
        // Only modifiers that implement PanStateHolder count, and with none present the result is
        // false.
        val panStates = filterIsInstance<PanStateHolder>()
        return panStates.takeIf { it.isNotEmpty() }?.any { it.isPanning } ?: false
    }

// One time-frame period, shifted back from targetDate by whole visible-range steps
internal fun DateAxis.alignedRangeAt(timeFrame: TimeFrame, targetDate: Date): DateRange {
    val durationMs = timeFrame.toMillis()
    // Long division truncates toward zero and needs a non-zero visible width, since dividing by
    // zero throws. Example: min 1000, diff 1000 and target 3500 give steps 2, so a 60000 ms period
    // yields a range from -116500 to -56500.
    val steps = (targetDate.time - visibleRange.min.time) / visibleRange.diff.time
    val alignedStart = targetDate.time - (steps * durationMs)
    val start = Date(alignedStart)
    val end = Date(alignedStart + durationMs)
    return DateRange(start, end)
}

internal fun SciChartSurface.addAnnotationIfMissing(annotation: IAnnotation) {
    // The contains check keeps repeated calls from adding the same annotation twice.
    if (!annotations.contains(annotation)) {
        annotations.add(annotation)
    }
}

/** Puts [this] on [surface] once, or takes it off. */
internal fun IAnnotation.setAnnotationVisible(visible: Boolean, surface: SciChartSurface) {
    if (visible) surface.addAnnotationIfMissing(this) else surface.annotations.remove(this)
}

internal fun AnnotationBase.toggleVisibility(isVisible: Boolean, surface: SciChartSurface) {
    // Acts only when the hidden flag disagrees with the requested state, so a repeat call with the
    // same value does nothing. The surface collection and the flag change together.
    if (this.isHidden == isVisible) {
        if (isVisible) {
            surface.annotations.add(this)
        } else {
            surface.annotations.remove(this)
        }
        this.setIsHidden(!isVisible)
    }
}

// True when delta is greater than both the min and the max difference
internal fun IRange<*>.isChangeBelowDelta(
    other: IRange<*>,
    delta: Comparable<Double>,
): Boolean {
    val dMin = abs(minAsDouble - other.minAsDouble)
    val dMax = abs(maxAsDouble - other.maxAsDouble)
    // Both differences must be strictly under delta, so a difference equal to delta counts as a
    // change. Example: [0,100] vs [500,2000] with delta 1000 gives 500 and 1900, so the result is
    // false.
    return delta.compareTo(dMin) == 1 && delta.compareTo(dMax) == 1
}

internal fun IRange<*>.isRangeChangeSignificant(
    other: IRange<*>,
    delta: Comparable<Double> = 1000.0
): Boolean {
    // The default 1000.0 is in the ranges' own units, and a shift of at least that much at either
    // end makes this true.
    return !isChangeBelowDelta(other, delta)
}

/**
 * Thickness defaults to 1 dp converted to pixels.
 */
internal fun createPenStyle(
    color: Int,
    thicknessPx: Float = DpConverter.dpToPx(1.0f),
    antiAliasing: Boolean = true,
    strokeDashArray: FloatArray? = null,
): SolidPenStyle {
    return SolidPenStyle(color, antiAliasing, thicknessPx, strokeDashArray)
}

// The receiver form that callers use on a color: color.createPenStyle()
@JvmName("createPenStyleOfColor")
internal fun Int.createPenStyle(
    thicknessPx: Float = DpConverter.dpToPx(1.0f),
    antiAliasing: Boolean = true,
    strokeDashArray: FloatArray? = null,
): SolidPenStyle = createPenStyle(this, thicknessPx, antiAliasing, strokeDashArray)

internal fun createPenStyleDp(
    color: Int,
    thicknessDp: Float = 1.0f,
    antiAliasing: Boolean = true,
    strokeDashArray: FloatArray? = null,
): SolidPenStyle {
    // Same as createPenStyle, but thickness comes in dp and is converted here.
    return createPenStyle(color, DpConverter.dpToPx(thicknessDp), antiAliasing, strokeDashArray)
}

internal fun ISuspendable.usingSuspended(action: () -> Unit) {
    // UpdateSuspender holds redraws while action runs and resumes them when it returns, so several
    // changes render once.
    UpdateSuspender.using(this) {
        action()
    }
}

internal fun Dialog.setComposeContent(content: @Composable () -> Unit) {
    // Content is wrapped in AppTheme before it becomes the dialog's whole content view.
    val composeView = context.createComposeView {
        AppTheme(content)
    }
    this.setContentView(composeView)
}
