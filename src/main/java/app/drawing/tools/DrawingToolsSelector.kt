/*
 * Removes the earliest-updated drawing of an asset, or clears all of that asset's drawings,
 * through the injected AccountState.
 */
package app.drawing.tools

import com.lorremex.trading.modules.trading.drawing.settings.AccountState
import app.chart.drawing.Drawing
import kotlinx.coroutines.flow.first

class DrawingToolsSelector(
    private val drawingToolsRepository: AccountState
) {

    suspend fun saveDefaultTool(assetId: Int) {
        // Reads only the first emitted pages value and ignores later ones; an asset with no entry
        // gives an empty list, on which minBy throws NoSuchElementException.
        val drawings = drawingToolsRepository.pages.first()[assetId].orEmpty()
        // Picks the tool with the earliest update time
        val lastUsedTool = drawings
            .minBy(Drawing::timeUpdated)
        drawingToolsRepository.removeTool(assetId, lastUsedTool)
    }

    suspend fun resetDrawingTools(assetId: Int) {
        drawingToolsRepository.clearAsset(assetId)
    }

}
