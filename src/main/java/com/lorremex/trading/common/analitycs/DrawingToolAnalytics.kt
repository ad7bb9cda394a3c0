/*
 * Turns drawing-tool actions on the trading chart into analytics events sent through the event
 * sender. Delete, edit, select and draw attach a "drawing_tool_name" parameter built by toolParams
 * from the tool's line type. Click, delete-all and confirm-delete-all are sent with no parameters.
 */
package com.lorremex.trading.common.analitycs

import com.lorremex.trading.common.analitycs.AnalyticsEventSender as AnalyticsEventTracker
import com.lorremex.trading.common.analitycs.AnalyticsEventSender.EventName as AnalyticsEvent
import app.chart.drawing.Drawing.LineType

class DrawingToolAnalytics(
    private val userEventCatcher: AnalyticsEventTracker
) {

    /**
     * This when has no else branch, so adding a new LineType subtype will not compile until it
     * gets a name here. For example, a HorizontalLine yields {"drawing_tool_name": "horizontal"}.
     */
    private fun toolParams(tool: LineType): Map<String, String> =
        when (tool) {
            is LineType.TrendLine -> mapOf("drawing_tool_name" to "trend")
            is LineType.HorizontalLine -> mapOf("drawing_tool_name" to "horizontal")
            is LineType.VerticalLine -> mapOf("drawing_tool_name" to "vertical")
        }

    fun trackDrawingToolDelete(tool: LineType) {
        val params = toolParams(tool)
        userEventCatcher.trackProperty(AnalyticsEvent.TRADING_UI_DRAWING_TOOLS_DELETE, params)
    }

    /**
     * Asking to delete all drawings and confirming that deletion are recorded as two separate
     * events.
     */
    fun trackDrawingToolDeleteAll() =
        userEventCatcher.trackProperty(AnalyticsEvent.TRADING_UI_DRAWING_TOOLS_DELETE_ALL)

    fun trackDrawingToolEdit(tool: LineType) {
        val params = toolParams(tool)
        userEventCatcher.trackProperty(AnalyticsEvent.TRADING_UI_DRAWING_TOOLS_EDIT, params)
    }

    fun trackDrawingToolsConfirmDeleteAll() =
        userEventCatcher.trackProperty(AnalyticsEvent.TRADING_UI_DRAWING_TOOLS_CONFIRM_DELETING_ALL)

    fun trackDrawingToolSelect(tool: LineType) {
        val params = toolParams(tool)
        userEventCatcher.trackProperty(AnalyticsEvent.TRADING_UI_DRAWING_TOOLS_SELECT, params)
    }

    fun trackDrawingToolDraw(tool: LineType) {
        val params = toolParams(tool)
        userEventCatcher.trackProperty(AnalyticsEvent.TRADING_UI_DRAWING_TOOLS_DRAW, params)
    }

    /**
     * Records the tools button click itself, without saying which tool was chosen.
     */
    fun trackDrawingToolClick() =
        userEventCatcher.trackProperty(AnalyticsEvent.TRADING_UI_DRAWING_TOOLS_CLICK)

    companion object
}
