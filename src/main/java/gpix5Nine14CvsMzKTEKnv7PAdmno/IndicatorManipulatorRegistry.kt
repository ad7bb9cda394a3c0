/*
 * Holds chart config callbacks in a set, so adding one twice keeps a single entry, and each notify
 * method passes the indicator's id and current chart config to every callback.
 */
package gpix5Nine14CvsMzKTEKnv7PAdmno

class IndicatorManipulatorRegistry {
    private val callbacks: MutableSet<ChartConfigCallback> = mutableSetOf()

    fun removeManipulator(manipulator: ChartConfigCallback) {
        callbacks -= manipulator
    }

    fun addManipulator(manipulator: ChartConfigCallback) {
        callbacks += manipulator
    }

    fun notifyIndicatorRemoved(indicator: Indicator) {
        callbacks.forEach { it.removeConfig(indicator.id, indicator.getChartConfig()) }
    }

    fun notifyIndicatorChanged(indicator: Indicator) {
        callbacks.forEach { it.addConfig(indicator.id, indicator.getChartConfig()) }
    }

    fun notifyIndicatorAdded(indicator: Indicator) {
        callbacks.forEach { it.updateConfig(indicator.id, indicator.getChartConfig()) }
    }
}
