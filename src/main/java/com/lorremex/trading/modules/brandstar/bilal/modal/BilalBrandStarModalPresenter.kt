/*
 * Presents the brand star modal. On bind, it asks BrandStarBinder whether the modal is available
 * for the fragment's context and shows the state the interactor builds from that flag.
 */
package com.lorremex.trading.modules.brandstar.bilal.modal

import fullscreen.AxisZClosableAction
import utils.BrandStarBinder
import com.lorremex.trading.presentation.Presenter
import interactors.BilalBrandStarModalInteractor

class BilalBrandStarModalPresenter(
    private val fullscreenController: AxisZClosableAction,
    private val bilalBrandStarModalInteractor: BilalBrandStarModalInteractor
) : Presenter<BilalBrandStarModalFragment>() {

    /**
     * Leaves fullscreen by calling open() on the controller and returns whatever open() returns.
     */
    fun exitFullscreen() = fullscreenController.open()

    override fun onBind(view: BilalBrandStarModalFragment, isFirstCreation: Boolean) {
        super.onBind(view, isFirstCreation)

        // requireContext throws if the fragment has no context, so this must run while the view is
        // attached.
        val isModalAvailable = BrandStarBinder.isModalAvailable(view.requireContext())
        view.showState(bilalBrandStarModalInteractor.getState(isModalAvailable))
    }
}
