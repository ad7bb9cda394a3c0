/*
 * Presenter for the modal that sends open, close and exit analytics under "borja" and shows pages
 * chosen by device type. Open is tracked only on the first view creation, while each creation asks
 * the interactor for pages based on whether the context is a tablet. On view destruction an exit
 * is tracked unless close() ran first or the activity is changing configurations.
 */
package com.lorremex.trading.modules.brandstar.borja.modal

import app.navigation.host.NavigationRouter
import borjamodal.BorjaBrandStarModalInteractor
import device.isTablet
import com.lorremex.trading.common.analitycs.BrandStarAnalytics
import com.lorremex.trading.presentation.Presenter

class BorjaBrandStarModalPresenter(
    private val fullscreenController: NavigationRouter,
    private val borjaBrandStarModalInteractor: BorjaBrandStarModalInteractor,
    private val brandStarAnalytics: BrandStarAnalytics
) : Presenter<BorjaBrandStarModalFragment>() {

    // Cleared on an explicit close, so a close is not also tracked as an exit.
    private var trackExitEnabled = true

    // The current view, used to tell a recreation of the view from a real exit.
    private var modalView: BorjaBrandStarModalFragment? = null

    fun close() {
        trackExitEnabled = false
        brandStarAnalytics.trackClose("borja")
        fullscreenController.close()
    }

    override fun onViewCreated(view: BorjaBrandStarModalFragment, isFirstCreation: Boolean) {
        super.onViewCreated(view, isFirstCreation)
        modalView = view

        if (isFirstCreation) {
            brandStarAnalytics.trackOpen("borja")
        }

        val context = view.requireContext()
        val isTablet = context.isTablet()
        view.showPages(borjaBrandStarModalInteractor.getPages(isTablet))
    }

    override fun onViewDestroyed() {
        // This is read before modalView is cleared. A missing view or activity gives false, so
        // that destroy counts as an exit.
        val isRecreating = modalView?.activity?.isChangingConfigurations == true
        modalView = null
        if (trackExitEnabled && !isRecreating) {
            brandStarAnalytics.trackExit("borja")
        }

        super.onViewDestroyed()
    }
}
