/*
 * Builds ready-configured SciChart parts: a numeric value axis, a time axis and a touch modifier
 * group. Each factory call returns a new object from the builder set up in the constructor. Both
 * axes use AutoRange.Never, so callers must set their visible ranges.
 */
package app.chart.legend

import android.content.Context
import android.view.View
import app.datetime.DateFormatterImpl
import chart.axes.ChartStyles
import com.lorremex.trading.modules.trading.charts.ChartDateLabelProvider
import com.scichart.charting.ClipMode
import com.scichart.charting.Direction2D
import com.scichart.charting.modifiers.ModifierGroup
import com.scichart.charting.visuals.axes.AutoRange
import com.scichart.charting.visuals.axes.DateAxis
import com.scichart.charting.visuals.axes.NumericAxis
import com.scichart.data.model.DoubleRange
import com.scichart.drawing.common.FontStyle
import com.scichart.extensions.builders.SciChartBuilder

class ChartConfigurator(private val context: Context) {

    private val styles = ChartStyles(context)
    private val sciChartBuilder: SciChartBuilder

    init {
        // SciChartBuilder.init must run before instance() is read.
        SciChartBuilder.init(context)
        sciChartBuilder = SciChartBuilder.instance()
    }

    /**
     * fontStyle only styles the tick labels. Labels show one decimal place, and at most three
     * automatic ticks keep the axis sparse.
     */
    fun createNumericAxis(fontStyle: FontStyle): NumericAxis {
        return sciChartBuilder.newNumericAxis()
            .withAutoRangeMode(AutoRange.Never)
            .withTextFormatting("0.0")
            .withDrawMajorBands(false)
            .withDrawMajorTicks(true)
            .withDrawMinorTicks(false)
            .withDrawMajorGridLines(true)
            .withDrawMinorGridLines(false)
            .withMaxAutoTicks(3)
            .withTickLabelStyle(fontStyle)
            .withGrowBy(GROW_BY)
            .build()
    }

    /**
     * The axis is built with GONE visibility, so it takes no layout space. Its tick labels come
     * from ChartDateLabelProvider.
     */
    fun createDateAxis(): DateAxis {
        return sciChartBuilder.newDateAxis()
            .withVisibility(HIDDEN_VISIBILITY)
            .withTextFormatting("HH:mm:ss")
            .withAutoRangeMode(AutoRange.Never)
            .withDrawLabels(true)
            .withDrawMajorBands(false)
            .withDrawMajorGridLines(true)
            .withDrawMajorTicks(true)
            .withDrawMinorTicks(false)
            .withMajorTickLineStyle(styles.lineStyle())
            .withDrawMajorGridLines(true)
            .withDrawMinorGridLines(false)
            .withMajorGridLineStyle(styles.lineStyle())
            .withLabelProvider(ChartDateLabelProvider(DateFormatterImpl(context)))
            .build()
    }

    /**
     * Both modifiers work on X only and accept events already handled, so a pinch and a drag each
     * still reach their modifier. ClipMode.None lets panning go past the data, and with
     * zoomExtentsY off the Y range stays fixed.
     */
    fun createModifierGroup(): ModifierGroup {
        return sciChartBuilder.newModifierGroup()
            .withPinchZoomModifier()
                .withXyDirection(Direction2D.XDirection)
                .withScaleFactor(1.0f)
                .withReceiveHandledEvents(true)
                .withIsUniformZoom(true)
            .build()
            .withZoomPanModifier()
                .withXyDirection(Direction2D.XDirection)
                .withClipModeX(ClipMode.None)
                .withZoomExtentsY(false)
                .withReceiveHandledEvents(true)
            .build()
            .build()
    }

    companion object {

        /**
         * Pads the range by a tenth of its size at each end, so 0..100 shows about -10..110.
         */
        private val GROW_BY = DoubleRange(.1, .1)

        const val HIDDEN_VISIBILITY = View.GONE
    }
}
