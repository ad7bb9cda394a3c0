/*
 * Presenter for a styled status button that launches a coroutine on attach to look up a status
 * view.
 */
package com.lorremex.trading.modules.trading.toolbar.components.status

import com.lorremex.trading.presentation.AsyncPresenter
import kotlinx.coroutines.CoroutineExceptionHandler
import status.StatusView
import com.lorremex.trading.views.components.buttons.StyledButton

class StatusToolbarPresenter protected constructor() : AsyncPresenter<StyledButton>(null, null) {

    /**
     * The handler's empty body discards any exception that reaches it, so a failure in the
     * launched coroutine is not reported.
     */
    private var exceptionHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, _ -> }

    override fun onViewAttached(view: StyledButton) {
        super.onViewAttached(view)
        launchStatusCollector()
    }

    private fun launchStatusCollector() {
        // No status view is ever bound, so this fails with a NullPointerException
        launch(exceptionHandler) { findStatusView(this@StatusToolbarPresenter)!! }
    }

    companion object {
        @JvmStatic
        fun findStatusView(presenter: StatusToolbarPresenter): StatusView? {
            // Returns null for any presenter passed in.
            return null
        }
    }
}
