package app.drawing

import app.chart.drawing.ChartPoint
import app.chart.drawing.Drawing
import app.chart.drawing.TrendLineDrawingTool
import com.lorremex.trading.common.analitycs.DrawingToolAnalytics
import com.lorremex.trading.modules.trading.drawing.settings.AccountState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Places a new drawing tool on an asset's chart: the tool chosen is saved to the asset's drawings
 * and handed to the editor in creation mode; the chart's taps then set its point (a trend line's
 * two points), which are stored with the tool (the chart draws the stored tools), after which the
 * editor holds it for editing.
 */
class CreationDrawingToolUseCase(
    private val drawingToolEditorController: DrawingToolEditorStore,
    private val defaultDrawingToolFactory: DefaultDrawingToolFactory,
    private val drawingToolsRepository: AccountState,
    private val drawingToolsAnalytics: DrawingToolAnalytics,
    private val scope: CoroutineScope,
) {

    suspend fun createDrawingTool(drawing: Drawing.LineType, assetId: Int) {
        val drawingTool = defaultDrawingToolFactory.create(drawing)
        drawingToolsRepository.saveTool(assetId, drawingTool)
        drawingToolEditorController.replaceEditorData(
            DrawingToolEditorData(assetId, DrawingToolEditorData.Mode.CREATION, DrawingToolEditorData.Stage.Inactivity, drawingTool),
        )
    }

    fun onChartTap(chartPoint: ChartPoint) {
        val editorData = drawingToolEditorController.getEditorData() ?: return
        val drawingTool = editorData.drawingTool
        when (editorData.stage) {
            DrawingToolEditorData.Stage.Inactivity, DrawingToolEditorData.Stage.AddPoint1 -> {
                drawingToolEditorController.setChartPoints(chartPoint, chartPoint)
                if (drawingTool is TrendLineDrawingTool) {
                    drawingToolEditorController.setStage(DrawingToolEditorData.Stage.AddPoint2)
                } else {
                    finishCreation()
                }
            }
            DrawingToolEditorData.Stage.AddPoint2 -> {
                drawingToolEditorController.setChartPoints((drawingTool as TrendLineDrawingTool).chartPoint1, chartPoint)
                finishCreation()
            }
            else -> Unit
        }
    }

    private fun finishCreation() {
        val editorData = drawingToolEditorController.getEditorData() ?: return
        drawingToolsAnalytics.trackDrawingToolDraw(editorData.drawingTool.type)
        scope.launch { drawingToolsRepository.updateTool(editorData.assetId, editorData.drawingTool) }
        drawingToolEditorController.replaceEditorData(
            editorData.copy(mode = DrawingToolEditorData.Mode.EDITING, stage = DrawingToolEditorData.Stage.Inactivity),
        )
    }

    /** Drops a creation in progress from the editor. */
    fun clear() {
        if (drawingToolEditorController.getEditorData()?.mode == DrawingToolEditorData.Mode.CREATION) {
            drawingToolEditorController.clearEditorData()
        }
    }
}
