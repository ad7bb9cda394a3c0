/*
 * A SciChart surface whose axes and modifiers are added once at construction, while series and
 * annotations come from flows that are collected only while the view is attached to a window.
 * Attaching starts collection in the scope of the view tree's lifecycle owner, and detaching
 * cancels it. Each emitted list replaces the whole current set.
 */
package app.chart3

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.chart.ohlc.usingSuspended
import themes.ChartThemes
import com.scichart.charting.modifiers.IChartModifier
import com.scichart.charting.visuals.SciChartSurface
import com.scichart.charting.visuals.annotations.IAnnotation
import com.scichart.charting.visuals.axes.IAxis
import com.scichart.charting.visuals.renderableSeries.IRenderableSeries
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Scichart Surface with managed by Provider components [SeriesProvider], [AnnotationsProvider],
 * [AxesProvider] and [ModifiersProvider]
 */
@SuppressLint("ViewConstructor") // Suppress custom view constructor lint rule
class ProvidedChartSurface(
    context: Context,
    axesProvider: AxesProvider,
    modifiersProvider: ModifiersProvider,
    private val seriesProvider: SeriesProvider,
    private val annotationsProvider: AnnotationsProvider,
) : SciChartSurface(context) {

    /**
     * Each emitted list replaces every renderable series on the surface.
     */
    interface SeriesProvider {
        val series: Flow<List<IRenderableSeries>>
    }

    interface AnnotationsProvider {
        val annotations: Flow<List<IAnnotation>>
    }

    /**
     * Both axes are read once during construction, so one X axis and one Y axis are added.
     */
    interface AxesProvider {
        val xAxis: IAxis
        val yAxis: IAxis
    }

    interface ModifiersProvider {
        val modifiers: List<IChartModifier>
    }

    /**
     * Private variable to hold the [Job] for launching all data collection logic. Cancelled on
     * view detach.
     */
    private var dataJob: Job? = null

    init {
        setTheme(ChartThemes.DEFAULT)
        usingSuspended {
            addAxesAndModifiers(axesProvider, modifiersProvider)
        }
    }

    private fun addAxesAndModifiers(
        axesProvider: AxesProvider,
        modifiersProvider: ModifiersProvider
    ) {
        xAxes.add(axesProvider.xAxis)
        yAxes.add(axesProvider.yAxis)
        chartModifiers.addAll(modifiersProvider.modifiers)
    }

    private fun startDataCollection() {
        // Cancels any earlier collection so that a repeated attach does not leave two collectors
        // running.
        dataJob?.cancel()
        // If no lifecycle owner is found, dataJob becomes null and nothing is collected.
        // Collection also stops when that lifecycle's scope is cancelled.
        dataJob = findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            // Separate child coroutines let series and annotations collect independently. A
            // collect on an endless flow never returns, so both could not run one after the other
            // in one coroutine.
            launch {
                seriesProvider.series.collect(::setRenderableSeries)
            }
            launch {
                annotationsProvider.annotations.collect(::setAnnotations)
            }
        }
    }

    /**
     * Sets the renderableSeries to this Surface, replacing any existing.
     */
    private fun setRenderableSeries(newRenderableSeries: List<IRenderableSeries>) {
        usingSuspended {
            // Clearing before adding means a shorter new list leaves no stale series behind.
            renderableSeries.clear()
            renderableSeries.addAll(newRenderableSeries)
        }
    }

    /**
     * Sets the annotations to this Surface, replacing any existing.
     */
    private fun setAnnotations(newAnnotations: List<IAnnotation>) {
        usingSuspended {
            annotations.clear()
            annotations.addAll(newAnnotations)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startDataCollection()
    }

    override fun onDetachedFromWindow() {
        // Cancelling the parent job also cancels both child collectors.
        dataJob?.cancel()
        super.onDetachedFromWindow()
    }

    companion object
}
