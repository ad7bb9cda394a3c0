package app.privodor

import gpix5Nine14CvsMzKTEKnv7PAdmno.IndicatorChartConfig
import gpix5Nine14CvsMzKTEKnv7PAdmno.SimpleIndicatorChartConfig

/** The social trading indicator draws no series of its own: its deals are labels on the chart. */
object PrivoDorChartConfigs {
    val CHART_CONFIG: IndicatorChartConfig = SimpleIndicatorChartConfig(emptyList())
}
