/*
 * Turns drawing-tool editor state into a stream of crosshair styles and sends chart taps on to
 * tool creation. modifierFlow works out a style again on every editor-data emission. taps are
 * forwarded only while the editor is in CREATION mode. dispose clears the creation use case.
 */
package app.chart.annotations2

import app.chart.drawing.ChartPoint
import app.drawing.CreationDrawingToolUseCase
import app.drawing.DrawingToolEditorData
import app.drawing.DrawingToolEditorStore
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class CrosshairViewModel(
    private val drawingToolEditorController: DrawingToolEditorStore,
    private val crosshairModifierMapper: AnnotationStyleFactory,
    private val creationDrawingToolUseCase: CreationDrawingToolUseCase,
) {

    /**
     * This emits only when the new style differs from the one before, as judged by
     * CrosshairModifierVO equality.
     */
    val modifierFlow = drawingToolEditorController.editorDataFlow
        .map { toModifier(drawingToolEditorData = it) }
        .distinctUntilChanged()

    /**
     * A Dragging stage counts as creating in any mode, so EDITING with Dragging uses the
     * tool-specific style.
     */
    private fun isCreatingTool(drawingToolEditorData: DrawingToolEditorData) =
        drawingToolEditorData.mode == DrawingToolEditorData.Mode.CREATION ||
                drawingToolEditorData.stage == DrawingToolEditorData.Stage.Dragging

    /**
     * For null editor data, isEditingTool is false and the default style is used. For example,
     * EDITING mode in the Dragging stage calls createStyle(data, true).
     */
    private fun toModifier(drawingToolEditorData: DrawingToolEditorData?): CrosshairModifierVO {
        val isEditingTool = drawingToolEditorData?.mode == DrawingToolEditorData.Mode.EDITING
        return if (drawingToolEditorData != null && isCreatingTool(drawingToolEditorData)) {
            crosshairModifierMapper.createStyle(drawingToolEditorData, isEditingTool)
        } else {
            crosshairModifierMapper.createDefaultStyle(isEditingTool)
        }
    }

    /**
     * The current editor data is read when the tap happens. Taps are ignored when it is null or
     * the mode is not CREATION, even during a drag.
     */
    fun onChartTap(chartPoint: ChartPoint) {
        val drawingTool = drawingToolEditorController.getEditorData()
        if (drawingTool?.mode == DrawingToolEditorData.Mode.CREATION) {
            creationDrawingToolUseCase.onChartTap(chartPoint = chartPoint)
        }
    }

    fun dispose() {
        creationDrawingToolUseCase.clear()
    }
}
