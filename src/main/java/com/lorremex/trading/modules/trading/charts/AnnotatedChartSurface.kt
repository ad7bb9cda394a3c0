/*
 * A SciChart surface with an indicator legend and a remove-indicator view inside it; at
 * construction it gets one date x-axis, one numeric y-axis and a modifier group. Callers can then
 * replace the series, the annotations and the y-axis settings. Annotations come from a Flow that
 * is collected in the view tree's lifecycle scope while the view is attached, and assigning a new
 * flow restarts collection. On each measure the height grows by the x-axis layout height when that
 * axis is visible. onMeasure and applyAxisConfig read the first axis, so both throw after clear()
 * has emptied the axes.
 */
package com.lorremex.trading.modules.trading.charts

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import extensions.dimension
import extensions.dimensionPixelSize
import extensions.color
import app.chart.legend.ChartConfigurator
import app.chart.legend.IndicatorLegendView
import app.chart.legend.LegendVo
import app.chart.legend.RemoveIndicatorView
import app.chart.ohlc.usingSuspended
import app.logo.FontFamily
import app.resources.ColorIds
import app.resources.StyleIds
import app.resources.DimenIds
import com.scichart.charting.numerics.tickProviders.NumericTickProvider
import com.scichart.charting.visuals.SciChartSurface
import com.scichart.charting.visuals.annotations.IAnnotation
import com.scichart.charting.visuals.axes.AutoRange
import com.scichart.charting.visuals.axes.IAxis
import com.scichart.charting.visuals.renderableSeries.BaseRenderableSeries
import com.scichart.core.model.DoubleValues
import com.scichart.core.utility.DateIntervalUtil
import com.scichart.data.model.DoubleRange
import com.scichart.drawing.common.FontStyle
import gpix5Nine14CvsMzKTEKnv7PAdmno.DefaultPadding
import gpix5Nine14CvsMzKTEKnv7PAdmno.AxisConfig
import gpix5Nine14CvsMzKTEKnv7PAdmno.CenteredVisibleRangeListener
import gpix5Nine14CvsMzKTEKnv7PAdmno.Padding
import gpix5Nine14CvsMzKTEKnv7PAdmno.PriceRange
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlin.jvm.JvmOverloads

/**
 * surfaceHeightRes has no default and comes last, so every overload that JvmOverloads generates
 * still requires it, and no (Context, AttributeSet) constructor exists.
 */
internal class AnnotatedChartSurface @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    @DimenRes surfaceHeightRes: Int
) : SciChartSurface(context, attrs, defStyleAttr) {
    private val legendView: IndicatorLegendView = IndicatorLegendView(context)
    val removeIndicatorView: RemoveIndicatorView = RemoveIndicatorView(context)
    /**
     * The setter starts collecting at once; if no lifecycle owner is found yet, no job starts and
     * onAttachedToWindow tries again with the stored flow.
     */
    var annotationsFlow: Flow<List<IAnnotation>>? = null
        set(value) {
            field = value
            collectAnnotations(value)
        }
    /**
     * Cleared only by its own completion handler, so a late completion of a cancelled job cannot
     * null out a newer one.
     */
    private var annotationsJob: Job? = null
    private var measureChangedListener: (() -> Unit)? = null
    /**
     * Resolved to pixels once; it is the height without the x-axis, which onMeasure adds on top.
     */
    private val surfaceHeight: Int = context.dimensionPixelSize(surfaceHeightRes)
    private val defaultFontStyle = createFontStyle(colorRes = ColorIds.textColorRes)

    init {
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, surfaceHeight)
        setTheme(StyleIds.surfaceTheme)
        addView(legendView)
        addView(removeIndicatorView)

        legendView.updateLayoutParams<ViewGroup.LayoutParams> {
            height = surfaceHeight
        }

        // configure axes
        val config = ChartConfigurator(context.applicationContext)
        xAxes += config.createDateAxis().apply {
            // The x-axis cannot be zoomed in below a one-minute span.
            setMinimalZoomConstrain(DateIntervalUtil.fromMinutes(1.0))
        }
        yAxes += config.createNumericAxis(defaultFontStyle)
        chartModifiers += config.createModifierGroup()
    }

    private fun createFontStyle(
        @ColorRes colorRes: Int,
    ): FontStyle {
        return FontStyle(
            FontFamily.primary,
            context.dimension(DimenIds.fontSizeRes),
            context.color(colorRes),
            true,
        )
    }

    /**
     * Major ticks become exactly the given values, whatever the visible range, and minor ticks are
     * left unchanged; for example, [100.0, 105.0] yields just those two labels.
     */
    private fun createTickProvider(ticks: List<Double>): NumericTickProvider =
        object : NumericTickProvider() {
            override fun updateTicks(minorTicks: DoubleValues, majorTicks: DoubleValues) {
                majorTicks.clear()
                ticks.forEach { majorTicks.add(it) }
            }
        }

    /**
     * Clear-then-add inside usingSuspended replaces the whole set instead of appending to it.
     */
    private fun setAnnotations(annotationsList: List<IAnnotation>) {
        usingSuspended {
            annotations.clear()
            annotations += annotationsList
        }
    }

    private fun collectAnnotations(flow: Flow<List<IAnnotation>>?) {
        // Cancelling first keeps a single flow feeding annotations; a null flow only stops
        // collection and leaves the current annotations in place.
        annotationsJob?.cancel()
        if (flow != null) {
            val job = findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                flow.collect(::setAnnotations)
            }
            annotationsJob = job
            job?.invokeOnCompletion { if (annotationsJob === job) annotationsJob = null }
        }
    }

    /**
     * The listener is detached first, so a CenteredVisibleRangeListener from an earlier config
     * stops acting when another padding kind is applied.
     */
    private fun applyVisibleRange(axis: IAxis, rangeProvider: Padding) {
        axis.setVisibleRangeChangeListener(null)
        // growBy takes paddingBottom as its min and paddingTop as its max.
        axis.growBy = DoubleRange(
            rangeProvider.paddingBottom,
            rangeProvider.paddingTop
        )

        when (rangeProvider) {
            is DefaultPadding -> {
                axis.autoRange = AutoRange.Always
            }
            is PriceRange -> {
                // Auto-ranging is turned off so the fixed min and max set next are not
                // overwritten.
                axis.autoRange = AutoRange.Never
                axis.visibleRange.setMinMaxDouble(rangeProvider.min, rangeProvider.max)
            }
            is CenteredVisibleRangeListener -> {
                axis.autoRange = AutoRange.Always
                axis.setVisibleRangeChangeListener(rangeProvider)
            }
        }
    }

    /**
     * This also removes the axes and modifiers, which only init adds, so the surface needs them
     * added again before it is measured or configured.
     */
    fun clear() {
        usingSuspended {
            xAxes.clear()
            yAxes.clear()
            chartModifiers.clear()
            renderableSeries.clear()
            annotations.clear()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        collectAnnotations(annotationsFlow)
    }

    override fun onDetachedFromWindow() {
        // Cancelling here stops collection while detached; the completion handler then clears
        // annotationsJob.
        annotationsJob?.cancel()

        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // The listener runs before the height below is recalculated.
        measureChangedListener?.invoke()

        // after measure call we have actual axis layout height
        val xAxis = xAxes.first()
        val axisVisible = xAxis.visibility == VISIBLE

        // With surfaceHeight 300 px and an x-axis layoutHeight of 40, the height becomes 340; with
        // the axis hidden it stays 300.
        layoutParams.height = if (axisVisible) {
            surfaceHeight + xAxis.layoutHeight
        } else {
            surfaceHeight
        }

        // Only the bottom padding changes: it equals the x-axis height, or 0 when the axis is
        // hidden.
        removeIndicatorView.setPadding(
            removeIndicatorView.paddingLeft,
            removeIndicatorView.paddingTop,
            removeIndicatorView.paddingRight,
            if (axisVisible) xAxis.layoutHeight else 0
        )
    }

    fun setLegend(vo: LegendVo) {
        legendView.setLegendVo(vo)
    }

    fun setLegendOnClickListener(listener: () -> Unit) {
        legendView.setOnClickListener(listener)
    }

    fun setMeasureChangedListener(listener: () -> Unit) {
        measureChangedListener = listener
    }

    fun setRemoveOnClickListener(listener: () -> Unit) {
        removeIndicatorView.setOnClickListener(listener)
    }

    fun setSeries(seriesList: List<BaseRenderableSeries>) {
        usingSuspended {
            renderableSeries.clear()
            renderableSeries += seriesList
        }
    }

    fun applyAxisConfig(axisConfig: AxisConfig) {
        val axis = yAxes.first()
        axis.setMinimalZoomConstrain(axisConfig.minimalZoomConstrain)
        axis.textFormatting = axisConfig.textFormatting
        // A null textColor falls back to the shared default style; a non-null one builds a new
        // FontStyle on each call.
        axis.tickLabelStyle = axisConfig.textColor?.let { createFontStyle(it) } ?: defaultFontStyle
        // A null ticks list installs a fresh default provider, replacing any custom one from an
        // earlier call.
        axis.tickProvider = axisConfig.ticks?.let(::createTickProvider) ?: NumericTickProvider()
        applyVisibleRange(axis, axisConfig.visibleRangeProvider)
    }
}
