package com.lorremex.trading.modules.statuses.description.progress

import dispatchers.DispatchersProvider
import com.lorremex.trading.presentation.AsyncPresenter
import statuses.ProgressStatusesUseCase
import statuses.StatusView
import kotlinx.coroutines.CoroutineScope

class ProgressStatusPresenter (
    dispatchersProvider: DispatchersProvider,
    scope: CoroutineScope,
    private val progressStatusesUseCase: ProgressStatusesUseCase
) : AsyncPresenter<StatusView>(
    dispatchersProvider,
    scope
) {

    /**
     * Registers work to run once a view attaches. Each emission from the use case is pushed to
     * that attached view inside launch.
     */
    fun observeStatuses(){
        onViewAttached { view ->
            launch {
                progressStatusesUseCase.execute()
                    .collect {
                        view.setStatus(it)
                    }
            }
        }
    }

}
