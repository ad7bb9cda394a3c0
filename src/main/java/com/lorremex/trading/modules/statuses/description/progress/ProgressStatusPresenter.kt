/*
 * Feeds statuses from ProgressStatusesUseCase into the attached StatusView. observeStatuses waits
 * until a view is attached, then launches a coroutine that collects the use case's flow.
 */
package com.lorremex.trading.modules.statuses.description.progress

import dispatchers.DispatchersProvider
import com.lorremex.trading.presentation.AsyncPresenter
import app.stories.scope.ScreenScope
import statuses.ProgressStatusesUseCase
import statuses.StatusView
import kotlinx.coroutines.CoroutineScope

class ProgressStatusPresenter (
    dispatchersProvider: DispatchersProvider,
    scope: CoroutineScope,
    private val progressStatusesUseCase: ProgressStatusesUseCase
) : AsyncPresenter<StatusView>(ScreenScope(dispatchersProvider)) {

    fun observeStatuses(){
        runWhenAttached { view ->
            launch {
                progressStatusesUseCase.execute()
                    .collect {
                        // Each emitted model is pushed straight to the view captured at attach
                        // time.
                        view.setStatus(it)
                    }
            }
        }
    }

}
