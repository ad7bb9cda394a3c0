/*
 * Keeps one nullable editor-data value for the drawing-tool editor and lets callers replace, clear
 * or edit it. Each drawing edit reads the current tool, builds a changed copy, stamps it with the
 * current time in updateDrawingTool and writes a copied editor data back through setEditorData.
 * Reads and writes go through the delegated drawingToolEditorData property, built over
 * editorDataState, the state behind both exposed flows. With no editor data held, edits leave the
 * state null.
 */
package app.drawing

import app.chart.drawing.ChartPoint
import app.chart.drawing.Drawing
import app.chart.drawing.LineStyle
import app.chart.drawing.withChartPoints
import app.chart.drawing.withLineStyle
import app.chart.drawing.withTimeUpdated
import app.flow2.observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds the drawing-tool editor's [DrawingToolEditorData] in memory and exposes it,
 * and the drawing tool it carries, as flows.
 */
class DrawingToolEditorStore {

    /**
     * Starts as null, so collectors see null until replaceEditorData is called.
     */
    private val editorDataState = MutableStateFlow<DrawingToolEditorData?>(null)
    /**
     * Exposed as a read-only Flow, so outside code cannot assign to the state.
     */
    val editorDataFlow: Flow<DrawingToolEditorData?> get() = editorDataState

    private val editorDataDelegate = observable(editorDataState)
    /**
     * Every setter in this class ends by assigning this property through setEditorData.
     */
    private var drawingToolEditorData: DrawingToolEditorData? by editorDataDelegate

    // Maps each emitted editor data to the drawing tool it holds.
    val drawingToolFlow: Flow<Drawing?> = object : Flow<Drawing?> {
        // Each collector starts its own collection of editorDataFlow; nothing is shared between
        // collectors.
        override suspend fun collect(collector: FlowCollector<Drawing?>) {
            editorDataFlow.collect(object : FlowCollector<DrawingToolEditorData?> {
                override suspend fun emit(value: DrawingToolEditorData?) {
                    // Both null editor data and data without a tool emit null here.
                    collector.emit(value?.drawingTool)
                }
            })
        }
    }

    private fun applyDrawingTool(value: Drawing?) {
        updateDrawingTool(value)
    }

    private fun updateDrawingTool(drawingTool: Drawing?) {
        // A null tool returns without writing, so a setter called while no editor data is held
        // changes nothing.
        if (drawingTool != null) {
            // Stamps the copy with the current wall-clock time in milliseconds.
            val updatedDrawing = drawingTool.withTimeUpdated(System.currentTimeMillis())
            val update = drawingToolEditorData
            // If the data was cleared, null is written again rather than new data being created.
            val updatedData = if (update != null) {
                update.copy(drawingTool = updatedDrawing)
            } else {
                null
            }
            setEditorData(updatedData)
        }
    }

    private fun setEditorData(value: DrawingToolEditorData?) {
        drawingToolEditorData = value
    }

    fun getDrawingTool(): Drawing? {
        val data = drawingToolEditorData
        return data?.drawingTool
    }

    fun setThickness(thicknessDp: Float) {
        val drawingTool = getDrawingTool()
        val drawing = if (drawingTool != null) {
            drawingTool.withLineStyle(thicknessDp = thicknessDp)
        } else {
            null
        }
        applyDrawingTool(drawing)
    }

    fun replaceEditorData(drawingToolEditorData: DrawingToolEditorData) {
        setEditorData(drawingToolEditorData)
    }

    fun setStage(stage: DrawingToolEditorData.Stage) {
        val update = drawingToolEditorData
        // Without editor data the stage is discarded and null is stored.
        val updatedData = if (update != null) {
            update.copy(stage = stage)
        } else {
            null
        }
        setEditorData(updatedData)
    }

    fun setColor(color: Int) {
        val drawingTool = getDrawingTool()
        val drawing = if (drawingTool != null) {
            drawingTool.withLineStyle(color = color)
        } else {
            null
        }
        applyDrawingTool(drawing)
    }

    /**
     * A null chartPoint2 is passed through unchanged to withChartPoints.
     */
    fun setChartPoints(chartPoint1: ChartPoint, chartPoint2: ChartPoint?) {
        val drawingTool = getDrawingTool()
        val drawing = if (drawingTool != null) {
            drawingTool.withChartPoints(chartPoint1, chartPoint2)
        } else {
            null
        }
        applyDrawingTool(drawing)
    }

    fun setLineStyle(lineStyle: LineStyle) {
        val drawingTool = getDrawingTool()
        val drawing = if (drawingTool != null) {
            drawingTool.withLineStyle(lineStyle = lineStyle)
        } else {
            null
        }
        applyDrawingTool(drawing)
    }

    fun clearEditorData() {
        // After this, every setter leaves the state null until replaceEditorData supplies new
        // data.
        setEditorData(null)
    }

    fun getEditorData(): DrawingToolEditorData? {
        return drawingToolEditorData
    }
}
