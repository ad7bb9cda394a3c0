/*
 * Turns the stored drawings of the selected asset into chart annotations as a flow. It combines
 * the drawing pages, keyed by asset id, with the current asset. It then maps each drawing to an
 * annotation for its line type and binds the annotation to that drawing.
 */
package drawing

import android.content.Context
import app.assets.AssetSelectionManager
import app.chart.annotations.DrawingToolAnnotation
import app.chart.annotations.DrawingToolHorizontalLineAnnotation
import app.chart.annotations.DrawingToolLineAnnotation
import app.chart.annotations.DrawingToolVerticalLineAnnotation
import app.chart.drawing.Drawing
import com.lorremex.trading.modules.trading.drawing.settings.AccountState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * The drawings placed on the selected asset's chart, as the chart's annotations: each stored change
 * of the asset's drawings gives the chart a fresh list.
 */
class DrawingToolAnnotationsController(
    private val context: Context,
    private val drawings: AccountState,
    private val assetSelectionManager: AssetSelectionManager,
) {
    /**
     * This emits again when either the pages or the selected asset change. No asset, or no entry
     * for it, gives an empty list.
     */
    fun annotationsListener(): Flow<List<DrawingToolAnnotation>> =
        combine(drawings.pages, assetSelectionManager.getCurrentAssetFlow()) { pages, asset ->
            pages[asset?.id].orEmpty().map(::toAnnotation)
        }

    /**
     * Every emission builds new annotation objects, even for drawings that have not changed.
     */
    private fun toAnnotation(drawing: Drawing): DrawingToolAnnotation {
        // The when is an expression, so it must cover every line type to compile.
        val annotation = when (drawing.type) {
            Drawing.LineType.TrendLine -> DrawingToolLineAnnotation(context, drawing.id)
            Drawing.LineType.VerticalLine -> DrawingToolVerticalLineAnnotation(context, drawing.id)
            Drawing.LineType.HorizontalLine -> DrawingToolHorizontalLineAnnotation(context, drawing.id)
        }
        annotation.bindDrawingTool(drawing)
        return annotation
    }
}
