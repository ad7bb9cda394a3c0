/*
 * Turns saved drawing-tool settings messages into chart Drawing objects, grouped by an integer
 * key. collectLinesByKey walks the vertical, horizontal and trend line maps in that order. Each
 * entry goes through a per-type converter, and all three converters share the same style and point
 * conversion. The class holds no state, so one instance can be reused for any number of calls.
 */
package com.lorremex.trading.modules.trading.drawing.settings

import app.chart.drawing.ChartPoint
import app.chart.drawing.Drawing
import app.chart.drawing.HorizontalLineDrawingTool
import app.chart.drawing.LineDrawingToolStyle
import app.chart.drawing.LineStyle
import app.chart.drawing.TrendLineDrawingTool
import app.chart.drawing.VerticalLineDrawingTool

class DrawingSettingsMapper {

    /**
     * Merges the three maps into one map by key. A key found in several maps gets a single list:
     * its vertical lines come first, then horizontal, then trend lines, each group in stored
     * order. For example, key 3 with two vertical lines and one trend line yields a list of three
     * drawings. A key whose line list is empty still appears, with an empty list.
     */
    fun collectLinesByKey(settings: DrawingToolsSettings): Map<Int, List<Drawing>> {
        return buildMap<Int, MutableList<Drawing>> {
            settings.verticalLinesMap.forEach { (key, lines) ->
                getOrPut(key) { mutableListOf() }
                    .addAll(convertVerticalLines(lines))
            }

            settings.horizontalLinesMap.forEach { (key, lines) ->
                getOrPut(key) { mutableListOf() }
                    .addAll(convertHorizontalLines(lines))
            }

            settings.trendLinesMap.forEach { (key, lines) ->
                getOrPut(key) { mutableListOf() }
                    .addAll(convertTrendLines(lines))
            }
        }
    }

    private fun convertVerticalLines(verticalLines: DrawingToolsSettings.VerticalLines): List<Drawing> =
        verticalLines.verticalLinesList.map { proto ->
            VerticalLineDrawingTool(
                id = proto.id,
                style = toLineStyleSpec(proto.style),
                timeUpdated = proto.timeUpdated,
                chartPoint = toChartPoint(proto.point)
            )
        }

    private fun convertHorizontalLines(horizontalLines: DrawingToolsSettings.HorizontalLines): List<Drawing> =
        horizontalLines.horizontalLinesList.map { proto ->
            HorizontalLineDrawingTool(
                id = proto.id,
                style = toLineStyleSpec(proto.style),
                timeUpdated = proto.timeUpdated,
                chartPoint = toChartPoint(proto.point)
            )
        }

    private fun convertTrendLines(trendLines: DrawingToolsSettings.TrendLines): List<Drawing> =
        trendLines.trendLinesList.map { proto ->
            TrendLineDrawingTool(
                id = proto.id,
                style = toLineStyleSpec(proto.style),
                timeUpdated = proto.timeUpdated,
                chartPoint1 = toChartPoint(proto.point1),
                chartPoint2 = toChartPoint(proto.point2)
            )
        }

    /**
     * Color and thickness are copied unchanged, and thickness becomes thicknessDp with no unit
     * conversion.
     */
    private fun toLineStyleSpec(style: DrawingToolsSettings.LineStyle): LineDrawingToolStyle =
        LineDrawingToolStyle(
            color = style.color,
            thicknessDp = style.thickness,
            lineStyle = toLineStyle(style)
        )

    /**
     * Solid is tested before dashed. A style with neither variant set throws
     * IllegalStateException. That exception is not caught, so it aborts the whole
     * collectLinesByKey call, not just one line.
     */
    private fun toLineStyle(lineStyle: DrawingToolsSettings.LineStyle): LineStyle = when {
        lineStyle.hasSolidLineStyle() -> LineStyle.Solid
        lineStyle.hasDashedLineStyle() -> LineStyle.Dashed(
            dashDp = lineStyle.dashedLineStyle.dash,
            dashGapDp = lineStyle.dashedLineStyle.dashGap
        )

        else -> throw IllegalStateException("Line style undefined.")
    }

    /**
     * Stored x becomes xTimeMs and y becomes yValue, with no rescaling, matching toPointProto in
     * the other direction.
     */
    private fun toChartPoint(point: DrawingToolsSettings.Point): ChartPoint =
        ChartPoint(
            xTimeMs = point.x,
            yValue = point.y
        )
}
