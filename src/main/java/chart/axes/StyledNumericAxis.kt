/*
 * Sets up a SciChart numeric axis with ChartStyles grid and tick pens, no auto-ranging and growBy
 * padding, and moves its visible range through a private VisibleRangeAnimator. Range changes
 * arrive in animateVisibleRangeTo, which retargets a running animation, jumps, or starts a new
 * animation. coerceVisibleRange then pins the span to minimalZoomConstrain, which setZoomPrecision
 * sets. Size changes go to at most one listener, after the base class has handled them.
 */
package chart.axes

import android.content.Context
import extensions.dimension
import charts.ohlc.VisibleRangeAnimator
import com.scichart.charting.visuals.axes.AutoRange
import com.scichart.charting.visuals.axes.NumericAxis
import com.scichart.charting.visuals.axes.rangeCalculators.NumericRangeCalculationHelper
import com.scichart.core.framework.UpdateSuspender
import com.scichart.data.model.DoubleRange
import com.scichart.data.model.IRange
import kotlin.math.pow
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds3

class StyledNumericAxis(context: Context, paddingTop: Double, paddingBottom: Double) : NumericAxis(context) {

    private val rangeAnimator = VisibleRangeAnimator()
    private var sizeChangedListener: SizeChangedListener? = null

    fun interface SizeChangedListener {
        fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int)
    }

    init {
        val styles = ChartStyles(context)
        visibleRangeAnimator = rangeAnimator
        autoRange = AutoRange.Never
        drawLabels = true
        setDrawMajorBands(false)
        drawMajorGridLines = true
        drawMinorGridLines = false
        majorGridLineStyle = styles.lineStyle()
        drawMajorTicks = true
        drawMinorTicks = false
        majorTickLineStyle = styles.lineStyle()
        setAxisTitleMargins(
            0, 0,
            context.dimension(ResourceIds3.axisLabelMargin).toInt(),
            0
        )
        tickLabelStyle = styles.createTickLabelStyle()
        // growBy's minimum widens the lower end of the range, so paddingBottom comes first.
        growBy = DoubleRange(paddingBottom, paddingTop)
        rangeCalculationHelper = NumericRangeCalculationHelper()
    }

    override fun animateVisibleRangeTo(range: IRange<*>, duration: Long) {
        // A running animation given a nonzero duration is retargeted rather than restarted, so it
        // carries on from where it is now.
        if (rangeAnimator.isAnimating && duration != 0L) {
            rangeAnimator.setTargetRange(range)
        } else {
            rangeAnimator.cancelAnimation()
            if (duration == 0L) {
                // A zero duration cancels any animation and sets both ends inside one suspended
                // update.
                UpdateSuspender.using(this) {
                    visibleRange.setMinMaxDouble(range.minAsDouble, range.maxAsDouble)
                }
            } else {
                rangeAnimator.animate(range, duration)
            }
        }
    }

    // Keeps the visible span fixed at the minimal zoom width, anchored at the range start.
    override fun coerceVisibleRange(visibleRange: IRange<Double>) {
        super.coerceVisibleRange(visibleRange)
        visibleRange.max = visibleRange.minAsDouble + minimalZoomConstrain as Double
    }

    fun setSizeChangedListener(listener: SizeChangedListener) {
        this.sizeChangedListener =
            listener
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        this.sizeChangedListener?.onSizeChanged(w, h, oldw, oldh)
    }

    fun setZoomPrecision(precision: Int) {
        // Precision 2 gives 10^-2 = 0.01, so coerceVisibleRange makes every visible span exactly
        // 0.01 wide, and precision 0 gives 1.
        minimalZoomConstrain = 10.0.pow(-precision.toDouble())
    }
}
