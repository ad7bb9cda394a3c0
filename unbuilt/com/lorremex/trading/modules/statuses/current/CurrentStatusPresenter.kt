/*
 * Starts a status load each time a CurrentStatusView is attached. The load runs through
 * AsyncPresenter.launch with a handler that ignores both the context and the throwable it
 * receives.
 */
package com.lorremex.trading.modules.statuses.current

import ElsaRex.CurrentStatusView
import currentstatus.StatusResult

import com.lorremex.trading.presentation.AsyncPresenter

import kotlinx.coroutines.CoroutineExceptionHandler

class CurrentStatusPresenter protected constructor() : AsyncPresenter<CurrentStatusView>(null) {

    /**
     * Handles failures raised while loading the status.
     */
    private var exceptionHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, _ -> }

    override fun attachView(view: CurrentStatusView) {
        super.attachView(view)
        // super.attachView runs first, so the view is attached before the load starts; every
        // attach launches a new load.
        loadStatus()
    }

    private fun loadStatus() {
        launch(exceptionHandler) {
            // resolveStatus() yields null, so this assertion always fails
            resolveStatus()!!
        }
    }

    private fun resolveStatus() : StatusResult? {
        return null
    }
}
