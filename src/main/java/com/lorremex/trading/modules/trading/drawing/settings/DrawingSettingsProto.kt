/*
 * Builds settings messages from chart drawing tools, in the direction opposite to
 * DrawingSettingsMapper. Each line-type function copies id, timeUpdated, style and one or two
 * points. Points go through toPointProto, and styles go through toLineStyleProto. The style's
 * solid or dashed variant is chosen by applyLineStyle, which relies on the two private builders to
 * produce the matching sub-message.
 */
package com.lorremex.trading.modules.trading.drawing.settings

import app.chart.drawing.ChartPoint
import app.chart.drawing.HorizontalLineDrawingTool
import app.chart.drawing.LineDrawingToolStyle
import app.chart.drawing.LineStyle
import app.chart.drawing.TrendLineDrawingTool
import app.chart.drawing.VerticalLineDrawingTool

fun VerticalLineDrawingTool.toVerticalLineProto(): DrawingToolsSettings.VerticalLine =
    DrawingToolsSettings.VerticalLine.newBuilder()
        .setId(id)
        .setTimeUpdated(timeUpdated)
        .setStyle(style.toLineStyleProto())
        .setPoint(chartPoint.toPointProto())
        .build()

fun HorizontalLineDrawingTool.toHorizontalLineProto(): DrawingToolsSettings.HorizontalLine =
    DrawingToolsSettings.HorizontalLine.newBuilder()
        .setId(id)
        .setTimeUpdated(timeUpdated)
        .setStyle(style.toLineStyleProto())
        .setPoint(chartPoint.toPointProto())
        .build()

/**
 * require throws IllegalArgumentException if the receiver is not Dashed. The only shown caller is
 * the Dashed branch of applyLineStyle, so the check passes there.
 */
private fun LineStyle.buildDashedLineStyle(): DrawingToolsSettings.LineStyle.DashedLineStyle {
    require(this is LineStyle.Dashed)
    return DrawingToolsSettings.LineStyle.DashedLineStyle.newBuilder()
        .setDash(this.dashDp)
        .setDashGap(this.dashGapDp)
        .build()
}

/**
 * The solid variant has no fields, so an empty message is enough to record that choice.
 */
private fun LineStyle.buildSolidLineStyle(): DrawingToolsSettings.LineStyle.SolidLineStyle {
    require(this is LineStyle.Solid)
    return DrawingToolsSettings.LineStyle.SolidLineStyle.newBuilder().build()
}

fun ChartPoint.toPointProto(): DrawingToolsSettings.Point =
    DrawingToolsSettings.Point.newBuilder()
        .setX(xTimeMs)
        .setY(yValue)
        .build()

fun TrendLineDrawingTool.toTrendLineProto(): DrawingToolsSettings.TrendLine =
    DrawingToolsSettings.TrendLine.newBuilder()
        .setId(id)
        .setTimeUpdated(timeUpdated)
        .setStyle(style.toLineStyleProto())
        .setPoint1(chartPoint1.toPointProto())
        .setPoint2(chartPoint2.toPointProto())
        .build()

/**
 * thicknessDp is written to thickness unchanged, which keeps the round trip with toLineStyleSpec
 * lossless.
 */
fun LineDrawingToolStyle.toLineStyleProto(): DrawingToolsSettings.LineStyle =
    DrawingToolsSettings.LineStyle.newBuilder()
        .setColor(color)
        .setThickness(thicknessDp)
        .applyLineStyle(lineStyle)
        .build()

/**
 * The when has no else branch, so each LineStyle subtype must be matched explicitly here.
 */
fun DrawingToolsSettings.LineStyle.Builder.applyLineStyle(
    lineStyle: LineStyle
): DrawingToolsSettings.LineStyle.Builder {
    // Only one of the two style variants may be set at a time.
    clearSolidLineStyle()
    // Clearing both variants first means a builder that already held the other variant ends up
    // with only the new one.
    clearDashedLineStyle()
    return when (lineStyle) {
        is LineStyle.Solid ->
            setSolidLineStyle(lineStyle.buildSolidLineStyle())

        is LineStyle.Dashed ->
            setDashedLineStyle(lineStyle.buildDashedLineStyle())
    }
}
