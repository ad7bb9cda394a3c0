package app.drawing.tools2

import android.content.Context
import app.chart.drawing.Drawing.LineType
import com.lorremex.trading.R
import drawingtool.picker.DrawingToolAdapterItem

/** The rows of the drawing tools sheet, in the catalog's order. */
typealias DrawingToolList = List<DrawingToolAdapterItem>

/** Maps each drawing tool type to its row in the drawing tools sheet: its icon and name. */
class DrawingToolsMapper(private val context: Context) {

    fun map(types: List<LineType>): DrawingToolList = types.map { type ->
        when (type) {
            LineType.TrendLine -> DrawingToolAdapterItem(type.toString(), R.drawable.ic_drawing_trend_line, R.string.drawing_tool_trend_line, type)
            LineType.VerticalLine -> DrawingToolAdapterItem(type.toString(), R.drawable.ic_drawing_vertical_line, R.string.drawing_tool_vertical_line, type)
            LineType.HorizontalLine -> DrawingToolAdapterItem(type.toString(), R.drawable.ic_drawing_horizontal_line, R.string.drawing_tool_horizontal_line, type)
        }
    }
}
