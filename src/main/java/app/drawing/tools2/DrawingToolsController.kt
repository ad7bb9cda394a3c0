/*
 * Handles drawing tools for a chart asset: it maps the catalog's line types for display, opens a
 * deletion screen in the sheet, and creates drawings. Before each creation it reads the first
 * value of the asset's limit flow and calls saveDefaultTool when that value is true.
 */
package app.drawing.tools2

import app.chart.drawing.Drawing.LineType
import app.chart.drawing.Flow as LineTypeCatalog
import app.drawing.CreationDrawingToolUseCase
import app.drawing.tools.DrawingToolsSelector
import app.sheet.SheetController
import com.lorremex.trading.modules.trading.drawing.deletion.DrawingToolsDeletionScreen as DrawingToolDeletionScreen
import kotlinx.coroutines.flow.first

class DrawingToolsController(
    private val sheetController: SheetController,
    private val drawingToolsMapper: DrawingToolsMapper,
    private val drawingToolTypesProvider: LineTypeCatalog,
    private val creationDrawingToolUseCase: CreationDrawingToolUseCase,
    private val drawingToolsLimitUseCase: DrawingToolsLimitUseCase,
    private val drawingToolsDeletionUseCase: DrawingToolsSelector
) {
    /**
     * Suspends until the limit flow emits once; first() then stops collecting, and it throws
     * NoSuchElementException if the flow completes without emitting.
     */
    private suspend fun removeExcessDrawingTools(assetId: Int) {
        // The deletion use case runs only when the limit check for the asset reports true
        val limitFlow = drawingToolsLimitUseCase.limitFlow(assetId)
        val isLimitNotExceeded = limitFlow.first()

        if (isLimitNotExceeded) {
            drawingToolsDeletionUseCase.saveDefaultTool(assetId)
        }
    }

    /**
     * This getter keeps no cached result, so each read maps the current lineTypes again.
     */
    val mappedDrawingTools: DrawingToolList
        get() {
        val supportedTypes = drawingToolTypesProvider.lineTypes
        return drawingToolsMapper.map(supportedTypes)
    }

    fun showDeletionScreen(assetId: Int) {
        sheetController.replaceScreen(DrawingToolDeletionScreen(assetId = assetId))
    }

    suspend fun createDrawingToolIfAllowed(lineType: LineType, assetId: Int) {
        // The limit step runs to completion first, but creation below happens whatever the flow
        // emitted.
        removeExcessDrawingTools(assetId)

        creationDrawingToolUseCase.createDrawingTool(
            drawing = lineType,
            assetId = assetId
        )
    }
}
