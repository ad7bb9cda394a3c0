/*
 * Connects a drawing-tools settings view to its interactor: once a view attaches, it collects the
 * interactor's line-style flow and pushes each value to the view, while the selection handlers
 * forward user choices to the interactor.
 */
package com.lorremex.trading.modules.trading.drawing.settings

import com.lorremex.trading.presentation.AsyncPresenter
import app.stories.scope.ScreenScope as CoroutineScopeFactory

class DrawingToolsSettingsPresenter(
    coroutineScopeFactory: CoroutineScopeFactory,
    private val drawingToolsSettingsInteractor: DrawingToolsSettingsInteractor
) : AsyncPresenter<DrawingToolsSettingsView>(coroutineScopeFactory) {

    private fun observeSettings() {
        launch {
            drawingToolsSettingsInteractor.observeLineStyle().collect {
                view?.showLineStyle(it)
            }
        }
    }

    fun onSolidLineSelected() = drawingToolsSettingsInteractor.selectSolidLine()

    fun onDashLineSelected() {
        // Unlike the other selectors, the dash choice runs through launchTask rather than being
        // called directly.
        launchTask { drawingToolsSettingsInteractor.selectDashLine() }
    }

    fun onMediumLineSelected() = drawingToolsSettingsInteractor.selectMediumLine()

    fun onThickLineSelected() = drawingToolsSettingsInteractor.selectThickLine()

    override fun onViewAttached(view: DrawingToolsSettingsView) {
        super.onViewAttached(view)
        // Collection starts only after super has attached the view. Each attach launches a new
        // collection, and values arriving while view is null are skipped by the null-safe call.
        observeSettings()
    }
}
