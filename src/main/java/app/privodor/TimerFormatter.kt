package app.privodor

/**
 * The shape a social deal label takes on the chart: the full label with the amount, or a small
 * point when the chart is zoomed out. LabelFormFactory picks one per label.
 */
enum class TimerFormatter {
    LABEL,
    SMALL_POINT
}
