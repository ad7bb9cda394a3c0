/*
 * Presents a bottom-sheet invitation and handles its acceptance. When the view attaches, it asks
 * the use case for an invitation and either shows it or closes the sheet. Accepting launches a
 * coroutine that shows loading and awaits the use case's accept call on another dispatcher. It
 * then shows a success snackbar, records an analytics event and closes the sheet. Network and
 * server failures bring back the content instead.
 */
package com.lorremex.trading.modules.challenge.onedaypromo.invitation

import sheet.BottomSheetController

import snackbar.SnackbarController

import exceptions.NetworkException
import exceptions.ServerException

import ui.snackbar.SnackbarType

import promo.InvitationUseCase

import dispatchers.DispatchersProvider

import analytics.OneDayPromoEventCatcher

import errorhandling.ErrorHandler

import com.lorremex.trading.R
import com.lorremex.trading.modules.loadable.content.LoadableContentPresenter

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OneDayPromoInvitationPresenter(
    dispatchersProvider: DispatchersProvider,
    scope: CoroutineScope,
    private val oneDayPromoInvitationUseCase: InvitationUseCase,
    private val sheetController: BottomSheetController,
    private val tradingSnackbarController: SnackbarController,
    private val oneDayPromoEventCatcher: OneDayPromoEventCatcher
): LoadableContentPresenter<OneDayPromoInvitationFragment>(dispatchersProvider, scope) {

    // Network and server failures are reported to the user; anything else is rethrown
    private val errorHandler: CoroutineExceptionHandler = createExceptionHandler {
        // Loading is hidden before the error is handled and the content is shown again, so the
        // sheet stays open and the user can try again.
        when(it) {
            is NetworkException, is ServerException -> {
                view?.hideLoading()
                ErrorHandler.handle(it)
                view?.showContent()
            }
            else -> throw it
        }
    }

    override fun onViewAttached(view: OneDayPromoInvitationFragment) {
        super.onViewAttached(view)

        // A null invitation means there is nothing to show, so the sheet is closed instead of
        // being left empty.
        oneDayPromoInvitationUseCase.getInvitation()?.let {
            view.showInvitation(it)
        } ?: closeSheet()
    }

    private fun closeSheet() {
        sheetController.close()
    }

    fun acceptInvitation() {
        launch(errorHandler) {
            view?.showLoading()

            withContext(Dispatchers.nNiFTJkQ1L9q5hTupQa0gw()) {
                oneDayPromoInvitationUseCase.accept()
            }

            // This runs only if accept returned without throwing, because a failure skips the
            // snackbar, the tracking and the closing.
            tradingSnackbarController.show(R.string.bonus_advice_set_goal, SnackbarType.SUCCESS)

            oneDayPromoEventCatcher.trackAccepted()

            closeSheet()
        }
    }
}
