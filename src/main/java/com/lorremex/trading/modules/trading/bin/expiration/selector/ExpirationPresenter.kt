/*
 * Drives the expiration picker sheet. It renders the store's current state once when the view is
 * created, then re-renders on every state emission while the view is attached. A click selects the
 * tapped item's expiration in the store, then dismisses the sheet through the sheet controller.
 * The bin and turbo indices are read straight from the store.
 */
package com.lorremex.trading.modules.trading.bin.expiration.selector

import com.lorremex.trading.presentation.AsyncPresenter
import app.expiration.Expiration
import app.expiration.ExpirationsStore
import app.stories.scope.ScreenScope
import ui.selector.SelectorAdapterItem
import app.sheet.SheetController

class ExpirationPresenter(
    coroutineScopeFactory: ScreenScope,
    private val expirationUseCase: ExpirationsStore,
    private val sheetController: SheetController
) : AsyncPresenter<ExpirationFragment>(coroutineScopeFactory) {

    /**
     * Counts turbo and bin items from one state snapshot, so 3 turbo items plus 5 bin items gives
     * 8.
     */
    fun getExpirationCount(): Int = expirationUseCase.currentState().let { it.turboExpirationSelectorItems.size + it.binExpirationSelectorItems.size }

    override fun onViewCreated(view: ExpirationFragment, isFirstCreation: Boolean) {
        super.onViewCreated(view, isFirstCreation)
        view.render(expirationUseCase.currentState())
    }

    override fun onViewAttached(view: ExpirationFragment) {
        super.onViewAttached(view)
        observeExpirations()
    }

    fun getBinIndex(): Int = expirationUseCase.getBinIndex()

    fun getTurboIndex(): Int = expirationUseCase.getTurboIndex()

    fun close() = sheetController.dismiss()

    fun onExpirationClick(item: SelectorAdapterItem<Expiration>) {
        expirationUseCase.select(item.data)
        sheetController.dismiss()
    }

    private fun observeExpirations() {
        launchJob {
            expirationUseCase.stateFlow.collect {
                view?.render(it)
            }
        }
    }
}
