/*
 * Keeps the chart drawing tools of each asset in a DataStore of DrawingToolsSettings and exposes
 * them as a map keyed by asset id. Reads go from the DataStore's data flow through MappedFlow,
 * which turns each stored snapshot into lists of Drawing objects, and stateIn shares the latest
 * map. Writes run DataStore updateData on the IO dispatcher and pick a DrawingToolEdits function
 * by the tool's concrete type. Every committed write makes the DataStore emit again, so pages
 * reflects each save, update, removal or reset with no extra call.
 */
package com.lorremex.trading.modules.trading.drawing.settings

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import androidx.datastore.core.DataStore
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.stateIn
import app.chart.drawing.Drawing
import app.chart.drawing.HorizontalLineDrawingTool
import app.chart.drawing.TrendLineDrawingTool
import app.chart.drawing.VerticalLineDrawingTool

/**
 * The scope owns the eager collection behind pages, so the map stops updating once that scope is
 * cancelled.
 */
class AccountState(
    scope: CoroutineScope,
    private val drawingToolsMapper: DrawingSettingsMapper,
    private val drawingToolsSettingsDataStore: DataStore<DrawingToolsSettings>
) : DrawingToolsDataSource {

    // Drawing tools per asset id, mapped from the stored settings
    val pages: Flow<Map<Int, List<Drawing>>> =
        MappedFlow(drawingToolsSettingsDataStore.data,drawingToolsMapper)
            .stateIn(
                scope,SharingStarted.Eagerly,emptyMap())

    /**
     * Only the given asset's tools go through DrawingToolEdits.clearAssetTools, and updateData
     * runs the transform as an atomic read-modify-write, so concurrent edits to other assets are
     * not lost.
     */
    suspend fun clearAsset(assetId: Int) {
        withContext(Dispatchers.IO) {
            drawingToolsSettingsDataStore.updateData {
                DrawingToolEdits.clearAssetTools(it,assetId)
            }
        }
    }

    /**
     * Converts the tool to its proto form and stores it under assetId; if the edit throws,
     * updateData leaves the stored settings unchanged and the exception reaches the caller.
     */
    override suspend fun saveTool(
        assetId: Int,
        drawingTool: Drawing
    ) {
        withContext(Dispatchers.IO) {
            drawingToolsSettingsDataStore.updateData {
                // The when is the lambda's result, so it must cover every Drawing type; adding a
                // Drawing type needs a branch here and in updateTool and removeTool.
                when (drawingTool) {
                    is HorizontalLineDrawingTool -> DrawingToolEdits.saveHorizontalLine(it,assetId,
                        drawingTool.toHorizontalLineProto()
                    )

                    is TrendLineDrawingTool -> DrawingToolEdits.saveTrendLine(it,assetId,drawingTool.toTrendLineProto())
                    is VerticalLineDrawingTool -> DrawingToolEdits.saveVerticalLine(it,assetId,
                        drawingTool.toVerticalLineProto()
                    )
                }
            }
        }
    }

    override suspend fun updateTool(
        assetId: Int,
        drawingTool: Drawing
    ) {
        withContext(Dispatchers.IO) {
            drawingToolsSettingsDataStore.updateData {
                when (drawingTool) {
                    is HorizontalLineDrawingTool -> DrawingToolEdits.updateHorizontalLine(
                        settings = it,
                        assetId = assetId,
                        horizontalLine = drawingTool.toHorizontalLineProto()
                    )
                    is TrendLineDrawingTool -> DrawingToolEdits.updateTrendLine(it,assetId,drawingTool.toTrendLineProto())
                    is VerticalLineDrawingTool -> DrawingToolEdits.updateVerticalLine(
                        settings = it,
                        assetId = assetId,
                        verticalLine = drawingTool.toVerticalLineProto()
                    )
                }
            }
        }
    }

    /**
     * Removal passes only the tool's id, so the type check just selects which DrawingToolEdits
     * remover receives that id.
     */
    override suspend fun removeTool(
        assetId: Int,
        drawingTool: Drawing
    ) {
        withContext(Dispatchers.IO) {
            drawingToolsSettingsDataStore.updateData {
                when (drawingTool) {
                    is HorizontalLineDrawingTool -> DrawingToolEdits.removeHorizontalLine(
                        settings = it,
                        assetId = assetId,
                        id = drawingTool.id
                    )
                    is TrendLineDrawingTool -> DrawingToolEdits.removeTrendLine(it,assetId,drawingTool.id)
                    is VerticalLineDrawingTool -> DrawingToolEdits.removeVerticalLine(
                        settings = it,
                        assetId = assetId,
                        id = drawingTool.id
                    )
                }
            }
        }
    }

    /**
     * Replaces all stored settings with the proto default instance, dropping the tools of every
     * asset, not just one.
     */
    override suspend fun reset() {
        withContext(Dispatchers.IO) {
            drawingToolsSettingsDataStore.updateData { DrawingToolsSettings.getDefaultInstance() }
        }
    }

    companion object

    private val sourceName = "DrawingToolsDataSource"

    /**
     * A cold flow: each collector starts its own collection of source and gets one mapped map per
     * stored snapshot; stateIn in pages is its only collector.
     */
    private class MappedFlow(
        private val source: Flow<DrawingToolsSettings>,
        private val mapper: DrawingSettingsMapper,
    ) : Flow<Map<Int, List<Drawing>>> {

        override suspend fun collect(
            collector: FlowCollector<Map<Int, List<Drawing>>>
        ) {
            source.collect { settings ->
                collector.emit(
                    mapper.collectLinesByKey(settings)
                )
            }
        }

    }
}
