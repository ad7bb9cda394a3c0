/*
 * Drives the trial-restriction screen. On creation it sends a screen-view event to analytics
 * through runWhenAttached. On an upgrade click it records the click, shows the restriction, then
 * refreshes the auth token and dismisses the sheet inside a coroutine. A flag re-shows the
 * restriction on every later attach, and one exception handler covers the coroutine's failures.
 */
package com.lorremex.trading.modules.trading.trial.restriction

import android.os.Bundle
import app.stories.scope.ScreenScope as PresenterScopeFactory

import com.lorremex.trading.R
import com.lorremex.trading.common.analitycs.AppAnalytics
import com.lorremex.trading.presentation.AsyncPresenter

import app.sheet.SheetController

import app.profile2.PredictionScreenState as AuthManager

import errors.IgnorableException
import errors.UnavailableException

import diagnostics.Diagnostics as CrashReporter

import kotlinx.coroutines.CoroutineExceptionHandler

class TrialRestrictionPresenter(
    coroutineScopeFactory: PresenterScopeFactory,
    private val authManager: AuthManager,
    private val sheetController: SheetController,
    private val appAnalytics: AppAnalytics
) : AsyncPresenter<TrialRestrictionFragment>(coroutineScopeFactory) {

    // Only the expected error types are shown and reported; anything else is rethrown.
    private val exceptionHandler: CoroutineExceptionHandler = createExceptionHandler { throwable ->
        if (throwable !is IgnorableException && throwable !is UnavailableException) throw throwable

        view?.showError(R.string.unknown_error)

        CrashReporter.report(throwable)
    }

    // Once set, the restriction is shown again whenever a view is attached.
    private var pendingShowRestriction = false

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        runWhenAttached {
            appAnalytics.trackScreenView(it.getScreenName())
        }
    }

    override fun onViewAttached(view: TrialRestrictionFragment) {
        super.onViewAttached(view)

        if (pendingShowRestriction) showRestriction()
    }

    fun onUpgradeClicked(from: String) {
        appAnalytics.trackUpgradeClick(from)
        showRestriction()
        // The two calls run in order, so if refreshAuthToken throws, the sheet is not dismissed
        // and the handler runs instead.
        launch(exceptionHandler) {
            authManager.refreshAuthToken()
            sheetController.dismiss()
        }
    }

    private fun showRestriction() {
        // The flag is set before the view is touched, so a click made while no view is attached
        // still shows the restriction on the next attach.
        pendingShowRestriction = true
        view?.showRestriction()
    }
}
