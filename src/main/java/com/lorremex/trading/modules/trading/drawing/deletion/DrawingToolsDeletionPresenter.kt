/*
 * Handles the delete-all confirmation. It records the analytics event right away, then resets the
 * asset's drawing tools in a coroutine from AsyncPresenter and closes the sheet.
 */
package com.lorremex.trading.modules.trading.drawing.deletion

import app.drawing.tools.DrawingToolsSelector
import app.sheet.SheetController
import app.stories.scope.ScreenScope
import com.lorremex.trading.common.analitycs.DrawingToolAnalytics
import com.lorremex.trading.presentation.AsyncPresenter

class DrawingToolsDeletionPresenter(
    coroutineScopeFactory: ScreenScope,
    private val sheetController: SheetController,
    private val drawingToolsDeletionUseCase: DrawingToolsSelector,
    private val drawingToolsAnalytics: DrawingToolAnalytics
) : AsyncPresenter<DrawingToolsDeletionFragment>(coroutineScopeFactory) {

    fun deleteDrawingTools(assetId: Int) {
        // Tracked before launch, so the event is recorded even if the reset later fails.
        drawingToolsAnalytics.trackDrawingToolsConfirmDeleteAll()

        launch {
            drawingToolsDeletionUseCase.resetDrawingTools(assetId)

            // Runs only after resetDrawingTools returns; if it throws, the sheet stays open.
            sheetController.dismiss()
        }
    }
}
