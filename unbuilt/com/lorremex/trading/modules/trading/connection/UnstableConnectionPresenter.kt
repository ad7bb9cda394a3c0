/*
 * Presenter for the unstable-connection screen; its close action leaves fullscreen mode through
 * the injected controller.
 */
package com.lorremex.trading.modules.trading.connection

import com.lorremex.trading.presentation.Presenter
import fullscreen.FullscreenController

class UnstableConnectionPresenter(private val fullscreenController: FullscreenController) :
    Presenter<UnstableConnectionFragment>() {

    fun onCloseClicked() {
        fullscreenController.exitFullscreen()
    }
}
