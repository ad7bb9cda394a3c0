/*
 * Indicator config holding renderable series under the simple label mode; equality and hash come
 * only from the series list, so two configs with equal lists compare equal.
 */
package gpix5Nine14CvsMzKTEKnv7PAdmno

import com.scichart.charting.visuals.renderableSeries.BaseRenderableSeries

class SimpleIndicatorChartConfig(
    val renderableSeriesList: List<BaseRenderableSeries>,
) : IndicatorChartConfig {
    override val type = AxisLabelMode.SIMPLE

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SimpleIndicatorChartConfig) return false

        if (renderableSeriesList != other.renderableSeriesList) return false

        return true
    }

    override fun hashCode(): Int {
        return renderableSeriesList.hashCode()
    }

    override fun toString(): String {
        return "SimpleIndicatorChartConfig(renderableSeriesList=$renderableSeriesList)"
    }
}
