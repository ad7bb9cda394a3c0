package fullscreen

import app.navigation.host.NavigationRouter

/** Closing a screen shown full screen on the Z-axis closable transitions: [open] runs it, leaving the screen. */
class AxisZClosableAction(private val fullscreenController: NavigationRouter) {
    fun open() = fullscreenController.exitFullscreen()
}
