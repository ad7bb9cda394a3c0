/*
 * Stacks a main chart surface and one chart surface per indicator inside a single container view,
 * with indicators keyed by integer id. All surfaces join a SciChartVerticalGroup, which keeps
 * their vertical axis widths in step. Adding or removing an indicator updates the surfaces list,
 * the view hierarchy and the group together, then picks again which surface shows the x axis.
 * Legend and remove taps are forwarded by id to an ItemActionListener, which can be attached
 * before or after indicators exist.
 */
package com.lorremex.trading.modules.trading.charts

import android.view.ViewGroup
import androidx.core.view.isVisible
import app.chart.legend.ItemActionListener
import com.scichart.charting.visuals.SciChartSurface
import com.scichart.charting.visuals.synchronization.SciChartVerticalGroup
import gpix5Nine14CvsMzKTEKnv7PAdmno.TechnicalIndicatorChartConfig
import com.lorremex.trading.modules.trading.charts.BaseStockChart as ChartSurface

class ChartSurfacesContainer(
    private val container: ViewGroup,
    private val chartSurface: ChartSurface,
) {

    /**
     * Kept in stacking order with the main surface first, so the last visible entry is the bottom
     * chart.
     */
    private val surfaces = mutableListOf<SciChartSurface>()

    private val verticalGroup = SciChartVerticalGroup()
    private val indicatorViews = mutableMapOf<Int, AnnotatedChartSurface>()

    init {
        addSurface(surface = chartSurface)
    }

    /**
     * Hides every x axis, then shows only the first x axis of the last visible surface and gives
     * it the main chart's visible range, so one date axis is drawn under the bottom visible chart.
     */
    private fun updateAxisVisibility() {
        surfaces.forEach { surface ->
            surface.xAxes.forEach { axis ->
                axis.visibility = SciChartSurface.GONE
            }
        }

        surfaces.last { it.visibility == SciChartSurface.VISIBLE }
            .xAxes.first().apply {
                visibility = SciChartSurface.VISIBLE
                visibleRange = chartSurface.xAxis.visibleRange
            }
    }

    // Gives every visible indicator's remove button the smallest free space left beside its series area.
    private fun updateRemoveIndicatorViewPosition() {
        // Example: widths 800 and 820, series areas 700 and 700, y axes 60 give spaces 40 and 60,
        // so both get 40; with no visible indicator the value is Int.MAX_VALUE.
        val minSpace = indicatorViews.values.asSequence()
            .filter { it.isVisible }
            .minOfOrNull {
                val rsa = it.renderableSeriesArea
                val yAxes = it.yAxes.first()
                it.width - rsa.width - yAxes.layoutWidth
            } ?: Int.MAX_VALUE

        indicatorViews.values.asSequence()
            .filter { it.isVisible }
            .forEach {
                it.removeIndicatorView.setSpace(minSpace)
            }
    }

    /**
     * Keeps the list, the container and the group in step; removeSurface undoes the same three
     * steps in reverse order.
     */
    private fun addSurface(surface: SciChartSurface) {
        surfaces.add(surface)
        container.addView(surface)

        verticalGroup.addSurfaceToGroup(surface)
    }

    private fun removeSurface(surface: SciChartSurface) {
        verticalGroup.removeSurfaceFromGroup(surface)
        container.removeView(surface)
        surfaces.remove(surface)
    }

    /**
     * Unknown ids are ignored; the x axis is reassigned because the removed surface may have been
     * the bottom one.
     */
    fun removeIndicator(id: Int) {
        val view = indicatorViews.remove(id)
        view?.let {
            view.clear()
            removeSurface(view)
            updateAxisVisibility()
        }
    }

    fun updateIndicator(
        id: Int,
        config: TechnicalIndicatorChartConfig,
    ) {
        // getValue throws for an id that was never added, so addIndicator must come first.
        val view = indicatorViews.getValue(id)
        view.setSeries(config.renderableSeriesList)
        view.annotationsFlow = config.annotationsFlow
        view.applyAxisConfig(config.yAxisConfig)
        view.setLegend(config.legend)
    }

    fun addIndicator(
        id: Int,
        config: TechnicalIndicatorChartConfig,
    ) {
        val ctx = container.context

        val view = IndicatorChartFactory.create(
            context = ctx,
            config = config
        )

        // Copies the main chart's x axis label styles, so the axis shown under an indicator
        // matches the main one.
        view.xAxes.first().apply {
            axisTickLabelStyle = chartSurface.xAxes.first().axisTickLabelStyle
        }

        view.xAxes.first().apply {
            tickLabelStyle = chartSurface.xAxes.first().tickLabelStyle
        }

        // These lambdas read interactionListener at click time, so a listener attached later still
        // receives the taps.
        view.setLegendOnClickListener { interactionListener?.onItemClick(id) }
        view.setRemoveOnClickListener { interactionListener?.onItemRemove(id) }
        view.setMeasureChangedListener { updateRemoveIndicatorViewPosition() }

        addSurface(surface = view)

        indicatorViews[id] = view

        updateAxisVisibility()
    }


    private var interactionListener: ItemActionListener? = null
    /**
     * Rebinds existing indicators straight to the new listener and stores it for indicators added
     * afterwards.
     */
    fun attachInteractionListener(manipulator: ItemActionListener) {
        interactionListener = manipulator
        indicatorViews.forEach { (id, view) ->
            view.setLegendOnClickListener {
                manipulator.onItemClick(id)
            }
            view.setRemoveOnClickListener {
                manipulator.onItemRemove(id)
            }
        }
    }

    /**
     * Detaches every indicator surface and the main surface from the group and the container, then
     * empties the id map.
     */
    fun clearAll() {
        surfaces.clear()

        indicatorViews.forEach { (_, surface) ->
            surface.clear()
            removeSurface(surface)
        }
        removeSurface(chartSurface)

        indicatorViews.clear()
    }

}
