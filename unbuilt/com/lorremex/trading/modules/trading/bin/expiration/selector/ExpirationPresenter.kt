package com.lorremex.trading.modules.trading.bin.expiration.selector

import com.lorremex.trading.presentation.AsyncPresenter
import app.expiration.Expiration
import app.expiration.ExpirationsStore
import scope.CoroutineScopeFactory
import ui.selector.SelectorAdapterItem
import app.sheet.SheetController

class ExpirationPresenter(
    coroutineScopeFactory: CoroutineScopeFactory,
    private val expirationUseCase: ExpirationsStore,
    private val sheetController: SheetController
) : AsyncPresenter<ExpirationFragment>(coroutineScopeFactory) {

    fun getExpirationCount(): Int = expirationUseCase.getCount()

    override fun onViewReady(view: ExpirationFragment, isFirstCreation: Boolean) {
        super.onViewReady(view, isFirstCreation)
        // Renders the stored state at once, so the view is filled before the flow below emits
        // anything.
        view.render(expirationUseCase.currentState())
    }

    override fun onViewAttached(view: ExpirationFragment) {
        super.onViewAttached(view)
        observeExpirations()
    }

    fun getBinIndex(): Int = expirationUseCase.getBinIndex()

    fun close() = sheetController.close()

    /**
     * The tapped item is stored as the selection before the sheet closes.
     */
    fun onExpirationClick(item: SelectorAdapterItem<Expiration>) {
        expirationUseCase.select(item.data)
        sheetController.close()
    }

    private fun observeExpirations() {
        launch {
            expirationUseCase.getStateFlow().collect {
                // The view may be absent when a value arrives; such values are dropped rather than
                // queued.
                view?.render(it)
            }
        }
    }
}
