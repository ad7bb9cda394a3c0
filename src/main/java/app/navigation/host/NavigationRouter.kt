package app.navigation.host

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen

class NavigationRouter {
    /**
     * Until setManipulator is called, every navigation call is silently dropped.
     */
    private var manipulator: NavigationManipulator? = null

    fun openScreen(screen: FragmentScreen) = manipulator?.openScreen(screen) ?: Unit

    fun openDialog(screen: FragmentScreen) = manipulator?.openDialog(screen) ?: Unit

    fun replaceScreen(screen: FragmentScreen) = manipulator?.replaceScreen(screen) ?: Unit

    fun goBack() = manipulator?.goBack() ?: Unit

    /** Leaves the screen shown full screen, going back from it. */
    fun exitFullscreen() = goBack()

    /** Closes the screen shown full screen (as [exitFullscreen]). */
    fun close() = exitFullscreen()

    /**
     * Replaces any earlier manipulator, so only the latest receives calls.
     */
    fun setManipulator(manipulator: NavigationManipulator) {
        this.manipulator = manipulator
    }
}
