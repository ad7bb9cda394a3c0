package app.chart.cursor

/** The design system's animation durations, in milliseconds, that the chart's DRT range marks take. */
class DesignTokens(val durations: Durations) {

    class Durations(val itemsAlpha: Long, val backgroundRes: Long)

    companion object {
        val Default = DesignTokens(Durations(itemsAlpha = 200L, backgroundRes = 300L))
    }
}
