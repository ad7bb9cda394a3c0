/*
 * Connects a popup list view to its data: on attach it hands banner showing to a uniqueness
 * controller, starts the asset listener, and launches one coroutine that streams popup lists into
 * the view and one that periodically removes dismissed popups. Detach undoes these steps. Item
 * clicks and actions are forwarded by position.
 */
package com.lorremex.trading.modules.trading.popups

import app.popup2.PopupCoordinator
import app.popup2.PopupManager
import app.popup2.PopupsActionHandler
import app.popup2.PopupsView
import app.popups.BannerView
import app.stories.scope.ScreenScope
import com.lorremex.trading.presentation.AsyncPresenter
import kotlinx.coroutines.delay
import uniqueness.AccountState
import uniqueness.CallUniquenessController

class PopupsContainerPresenter(
    coroutineScopeFactory: ScreenScope,
    private val popupsInteractor: PopupManager,
    private val allowablePopupController: PopupCoordinator,
    private val popupsContainerUseCase: PopupsActionHandler,
    private val popupsControllers: Set<BannerView>,
    private val callUniquenessController: CallUniquenessController
) : AsyncPresenter<PopupsView>(coroutineScopeFactory), AccountState {

    companion object {}

    override fun onViewAttached(view: PopupsView) {
        super.onViewAttached(view)
        // Only the block is handed over, registered under this presenter; whether and when the
        // banners are shown is up to the uniqueness controller.
        callUniquenessController.register(this) {
            popupsControllers.forEach { controller ->
                controller.show()
            }
        }
        allowablePopupController.attachAssetListener()
        startPopupsCollection()
        startDismissedCleanup()
    }

    override fun onViewDetached() {
        allowablePopupController.detachAssetListener()
        callUniquenessController.unregister(this) {
            popupsControllers.forEach { controller ->
                controller.hide()
            }
        }
        super.onViewDetached()
    }

    private fun startPopupsCollection() {
        launch {
            popupsInteractor.getPopups()
                .collect { popups -> view?.setPopupDataItems(popups) }
        }
    }

    // Purges dismissed popups every 500 ms for as long as the scope is alive.
    private fun startDismissedCleanup() {
        launch {
            while (true) {
                popupsInteractor.removeDismissed()
                // This suspension point is where cancelling the scope ends the otherwise endless
                // loop.
                delay(500)
            }
        }
    }

    fun onItemAction(position: Int) {
        popupsContainerUseCase.handleItemAction(position)
    }

    fun onItemClick(position: Int) {
        popupsContainerUseCase.handleItemClick(position)
    }
}
