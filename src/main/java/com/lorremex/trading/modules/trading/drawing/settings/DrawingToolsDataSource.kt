package com.lorremex.trading.modules.trading.drawing.settings

import app.chart.drawing.Drawing

/** Where the drawing tools placed on each asset's chart are stored, keyed by asset id. */
interface DrawingToolsDataSource {

    suspend fun saveTool(assetId: Int, drawingTool: Drawing)

    suspend fun updateTool(assetId: Int, drawingTool: Drawing)

    suspend fun removeTool(assetId: Int, drawingTool: Drawing)

    /** Drops the stored tools of every asset. */
    suspend fun reset()
}
