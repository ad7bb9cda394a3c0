package com.lorremex.trading.modules.trading.drawing.settings

import app.chart.drawing.Drawing
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * The drawing tools that the user placed on each asset's chart, keyed by asset id. Observers of an
 * asset get its current tools at once and every change after.
 */
class DrawingToolsRepository {

    private val toolsByAsset = MutableStateFlow<Map<Int, List<Drawing>>>(emptyMap())

    fun observeDrawingTools(assetId: Int): Flow<List<Drawing>> =
        toolsByAsset.map { it[assetId].orEmpty() }.distinctUntilChanged()

    /** Replaces the asset's tool of the same id, or adds the tool when the asset has none such. */
    suspend fun updateDrawingTool(assetId: Int, drawingTool: Drawing) {
        toolsByAsset.update { byAsset ->
            val tools = byAsset[assetId].orEmpty()
            val updated = if (tools.any { it.id == drawingTool.id }) {
                tools.map { if (it.id == drawingTool.id) drawingTool else it }
            } else {
                tools + drawingTool
            }
            byAsset + (assetId to updated)
        }
    }

    /** Removes every tool of the asset; other assets keep theirs. */
    suspend fun resetDrawingTools(assetId: Int) {
        toolsByAsset.update { it - assetId }
    }
}
