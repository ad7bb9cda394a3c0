package indicators.list

import gpix5Nine14CvsMzKTEKnv7PAdmno.ChartTyped

/**
 * A row of the active indicators list: the indicator on the chart by its instance id, its name,
 * its settings in short ("(14)"), its icon, the status colour (shown or hidden) and whether it is
 * shown. Its row type is 1, the active row of the indicators adapter.
 */
data class ActiveIndicatorVO(
    val indicatorInstanceId: Int,
    val key: String,
    val name: String,
    val settings: String,
    val iconRes: Int,
    val statusColorRes: Int,
    val isVisible: Boolean,
) : ChartTyped {
    override val type: Int get() = 1
}
