package com.lorremex.trading.modules.trading.signals.screen

import app.dorvemex.DorveMexPresenter2
import app.stories.scope.ScreenScope
import com.lorremex.trading.presentation.AsyncPresenter
import gartalin.ActualRalmeVoAdapterItem

/**
 * The signals screen's presenter: loads the current asset's signals and shows the list that
 * DorveMexPresenter2 builds. Written: no file holds it; its two clicks are the ones its function
 * references (DescriptionClickRef, UseSignalClickRef) name.
 */
class DorveMexPresenter internal constructor(
    screenScope: ScreenScope,
    private val dorveMexPresenter: DorveMexPresenter2,
) : AsyncPresenter<DorveMexFragment>(screenScope) {

    override fun onViewAttached(view: DorveMexFragment, isFirstCreation: Boolean) {
        super.onViewAttached(view, isFirstCreation)
        launch { dorveMexPresenter.loadGartaLin() }
        launch {
            dorveMexPresenter.observeScreenState().collect { screen -> withView { showScreen(screen) } }
        }
    }

    fun onDescriptionClick() {
        dorveMexPresenter.showDetails()
    }

    fun onUseSignalButtonClick(item: ActualRalmeVoAdapterItem) {
        dorveMexPresenter.onSignalSelected(item.signal)
    }
}
