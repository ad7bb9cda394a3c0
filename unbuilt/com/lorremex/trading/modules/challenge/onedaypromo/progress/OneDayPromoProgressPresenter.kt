/*
 * Drives the one-day promo progress sheet: once the fragment attaches, it collects progress states
 * from the use case in a coroutine and either shows each state on the view or hides the bottom
 * sheet. Every state in the flow is handled in order as it arrives.
 */
package com.lorremex.trading.modules.challenge.onedaypromo.progress

import bottomsheet.BottomSheetController
import dispatchers.DispatchersProvider
import promoprogress.OneDayPromoProgressUseCase
import com.lorremex.trading.presentation.AsyncPresenter
import kotlinx.coroutines.CoroutineScope

internal class OneDayPromoProgressPresenter(
    dispatchersProvider: DispatchersProvider,
    scope: CoroutineScope,
    private val oneDayPromoProgressUseCase: OneDayPromoProgressUseCase,
    private val sheetController: BottomSheetController,
) : AsyncPresenter<OneDayPromoProgressFragment>(dispatchersProvider, scope) {

    override fun onViewAttached(view: OneDayPromoProgressFragment) {
        super.onViewAttached(view)
        // Each attach calls loadProgress, launching a fresh collection of the progress flow.
        loadProgress()
    }

    // A null state means there is no progress to show, so the sheet is closed.
    private fun loadProgress() {
        launch {
            oneDayPromoProgressUseCase.fetchProgress().collect { state ->
                if (state != null) {
                    // view is read with a safe call, so a state that arrives while no view is held
                    // is dropped.
                    view?.showProgress(state)
                } else {
                    sheetController.hide()
                }
            }
        }
    }
}
