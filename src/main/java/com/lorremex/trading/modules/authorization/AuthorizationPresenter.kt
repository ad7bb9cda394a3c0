/*
 * Coordinates the authorization activity. On creation it hooks the sheet controller and the
 * fullscreen navigation router so that their commands reach whichever activity is attached. On
 * each attach it shows any pending snackbar. On view creation it applies orientation settings and,
 * the first time only, shows the start screen from the screen factory. Every forward goes through
 * the nullable view, so commands that arrive while no view is attached are dropped.
 */
package com.lorremex.trading.modules.authorization

import android.os.Bundle
import auth.screens.AuthScreenFactory
import auth.screens.AuthorizationSnackbarRepository
import com.lorremex.trading.presentation.Presenter
import app.navigation.host.NavigationManipulator
import app.navigation.host.NavigationRouter
import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import app.sheet.SheetController
import app.sheet.SheetManipulator

class AuthorizationPresenter(
    private val sheetController: SheetController,
    private val fullscreenController: NavigationRouter,
    private val authorizationScreenSnackbarRepository: AuthorizationSnackbarRepository,
    private val authorizationUseCase: AuthScreenFactory,
) : Presenter<AuthorizationActivity>() {

    private fun observeFullscreen() {
        // Open and replace forward to different view methods, and goBack closes the current
        // fullscreen screen.
        fullscreenController.setManipulator(object : NavigationManipulator {

            override fun openScreen(screen: FragmentScreen) {
                view?.showFullscreen(screen)
            }

            override fun replaceScreen(screen: FragmentScreen) {
                view?.replaceFullscreen(screen)
            }

            override fun goBack() {
                view?.closeFullscreen()
            }
        })
    }

    private fun observeSheet() {
        // showScreen keeps the sheet's back history and replaceScreen discards it, though both
        // call the same view method.
        sheetController.setManipulator(object : SheetManipulator {
            override fun dismiss() {
                view?.dismissSheet()
            }

            override fun showScreen(screen: FragmentScreen) {
                view?.showSheet(screen, keepHistory = true)
            }

            override fun replaceScreen(screen: FragmentScreen) {
                view?.showSheet(screen, keepHistory = false)
            }
        })
    }

    private fun showPendingSnackbar() {
        // A snackbar appears only when both parts are non-null, so a pair with either part missing
        // shows nothing.
        val (type, message) = authorizationScreenSnackbarRepository.pendingSnackbar()
        if (type != null && message != null) {
            view?.showSnackbar(type, message)
        }
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        observeSheet()
        observeFullscreen()
    }

    override fun onViewAttached(view: AuthorizationActivity) {
        super.onViewAttached(view)
        showPendingSnackbar()
    }

    override fun onViewCreated(view: AuthorizationActivity, isFirstCreation: Boolean) {
        super.onViewCreated(view, isFirstCreation)
        view.applyOrientationSettings(authorizationUseCase.createOrientationSettings())
        // Orientation is applied on every creation, but the start screen is shown only on the
        // first one so that later re-creations don't show it again.
        if (isFirstCreation) {
            view.showStartScreen(authorizationUseCase.createStartScreen())
        }
    }
}
