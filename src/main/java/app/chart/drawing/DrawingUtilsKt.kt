/*
 * Builds changed copies of drawings through each tool's copy function rather than altering the
 * receiver. Each public helper dispatches on the concrete tool with an exhaustive when. Style
 * changes go through private per-tool helpers that copy the nested style. Any style argument left
 * out keeps the drawing's current value.
 */
package app.chart.drawing

private fun TrendLineDrawingTool.applyStyleTrend(
    color: Int,
    thicknessDp: Float,
    lineStyle: LineStyle,
) = copy(
    style = style.copy(
        color = color,
        thicknessDp = thicknessDp,
        lineStyle = lineStyle,
    )
)

private fun HorizontalLineDrawingTool.applyStyleVertical(
    color: Int,
    thicknessDp: Float,
    lineStyle: LineStyle,
): HorizontalLineDrawingTool {
    return copy(
        style = style.copy(
            color = color,
            thicknessDp = thicknessDp,
            lineStyle = lineStyle,
        )
    )
}

private fun VerticalLineDrawingTool.applyStyleVerticalLine(
    color: Int,
    thicknessDp: Float,
    lineStyle: LineStyle,
): VerticalLineDrawingTool {
    return copy(
        style = style.copy(
            color = color,
            thicknessDp = thicknessDp,
            lineStyle = lineStyle,
        )
    )
}

/**
 * Returns the drawing's anchor point: the first point of a trend line, or the only point of a
 * vertical or horizontal line.
 */
internal fun Drawing.styleOf(): ChartPoint {
    return when (this) {
        is TrendLineDrawingTool -> this.chartPoint1
        is VerticalLineDrawingTool -> this.chartPoint
        is HorizontalLineDrawingTool -> this.chartPoint
    }
}

/**
 * The cast throws ClassCastException if the style is not a LineDrawingToolStyle, and so does any
 * caller relying on these defaults.
 */
internal fun Drawing.lineStyleOf(): LineDrawingToolStyle {
    return this.style as LineDrawingToolStyle
}

/**
 * The second point only matters for trend lines. Null keeps the current second point, and
 * single-point lines ignore it.
 */
internal fun Drawing.withChartPoints(chartPoint1: ChartPoint, chartPoint2: ChartPoint?): Drawing {
    return when (this) {
        is TrendLineDrawingTool -> copy(
            chartPoint1 = chartPoint1,
            chartPoint2 = chartPoint2 ?: this.chartPoint2
        )

        is VerticalLineDrawingTool -> copy(chartPoint = chartPoint1)
        is HorizontalLineDrawingTool -> copy(chartPoint = chartPoint1)
    }
}

/**
 * Each default reads the current style, so withLineStyle(color = c) changes the color and keeps
 * the thickness and line style as they were.
 */
internal fun Drawing.withLineStyle(
    color: Int = lineStyleOf().color,
    thicknessDp: Float = lineStyleOf().thicknessDp,
    lineStyle: LineStyle = lineStyleOf().lineStyle
): Drawing {
    return when (this) {
        is HorizontalLineDrawingTool -> applyStyleVertical(color, thicknessDp, lineStyle)
        is TrendLineDrawingTool -> applyStyleTrend(color, thicknessDp, lineStyle)
        is VerticalLineDrawingTool -> applyStyleVerticalLine(color, thicknessDp, lineStyle)
    }
}

/**
 * Replaces only the update time and leaves points and style untouched.
 */
internal fun Drawing.withTimeUpdated(timeUpdated: Long): Drawing {
    return when (this) {
        is TrendLineDrawingTool -> copy(timeUpdated = timeUpdated)
        is VerticalLineDrawingTool -> copy(timeUpdated = timeUpdated)
        is HorizontalLineDrawingTool -> copy(timeUpdated = timeUpdated)
    }
}
