/*
 * Shows the controller's drawing tools when the view attaches and creates the chosen tool on the
 * selected asset's chart. onDrawingToolSelected passes the stored assetId, so selectAsset has to
 * run first; otherwise assetId is still 0. The closed event is tracked on every detach, whether or
 * not a tool was picked.
 */
package com.lorremex.trading.modules.trading.drawing

import app.drawing.tools2.DrawingToolsController
import app.sheet.SheetController
import app.stories.scope.ScreenScope
import com.lorremex.trading.common.analitycs.DrawingToolAnalytics
import com.lorremex.trading.common.analitycs.TradingAnalytics
import com.lorremex.trading.presentation.AsyncPresenter
import drawingtool.picker.DrawingToolAdapterItem

class DrawingToolsPresenter(
    coroutineScopeFactory: ScreenScope,
    private val sheetController: SheetController,
    private val drawingToolsInteractor: DrawingToolsController,
    private val tradingAnalytics : TradingAnalytics,
    private val drawingToolsAnalytics:DrawingToolAnalytics,
) : AsyncPresenter<DrawingToolsFragment>(coroutineScopeFactory) {

    /** The asset whose chart gets the drawing tool chosen. */
    private var assetId = 0

    fun selectAsset(assetId: Int) {
        drawingToolsAnalytics.trackDrawingToolClick()
        this.assetId = assetId
    }

    fun onDrawingToolSelected(item: DrawingToolAdapterItem, position: Int) {
        drawingToolsAnalytics.trackDrawingToolSelect(item.drawingToolType)
        launchJob {
            // The sheet is dismissed only after this call returns, within the same launched job.
            drawingToolsInteractor.createDrawingToolIfAllowed(item.drawingToolType, assetId)
            sheetController.dismiss()
        }
    }

    override fun onViewAttached(view: DrawingToolsFragment, isFirstCreation: Boolean) {
        super.onViewAttached(view, isFirstCreation)
        // The list is taken from the controller on every attach, not only on first creation.
        view.showDrawingTools(drawingToolsInteractor.mappedDrawingTools)
    }

    override fun onViewDetached() {
        super.onViewDetached()
        tradingAnalytics.trackDrawingToolsClosed()
    }

}
