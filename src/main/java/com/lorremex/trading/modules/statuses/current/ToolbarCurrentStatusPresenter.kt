/*
 * Shows the current status in a toolbar view. Each time a view attaches, the presenter starts
 * collecting the status stream on its coroutine scope and passes every emitted status to the view.
 */
package com.lorremex.trading.modules.statuses.current

import statuses.CurrentStatusesUseCase

import dispatchers.DispatchersProvider

import com.lorremex.trading.presentation.AsyncPresenter

import kotlinx.coroutines.CoroutineScope

class ToolbarCurrentStatusPresenter(
    dispatchersProvider: DispatchersProvider,
    coroutineScope: CoroutineScope,
    private val currentStatusesUseCase: CurrentStatusesUseCase,
) : AsyncPresenter<ToolbarCurrentStatusView>(dispatchersProvider, coroutineScope) {

    override fun onAttachView(view: ToolbarCurrentStatusView) {
        super.onAttachView(view)

        observeStatuses()
    }

    private fun observeStatuses() {
        launch {
            // The view is read again on each emission, so a status that arrives while no view is
            // attached is simply not shown.
            currentStatusesUseCase.observe().collect { status ->
                view?.showStatus(status)
            }
        }
    }
}
