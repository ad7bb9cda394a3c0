/*
 * Forwards sheet show, replace and dismiss requests to a manipulator supplied later through
 * setManipulator.
 */
package app.sheet

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen

class SheetController {
    /**
     * Until it is set, every request is silently dropped; setting it again replaces the previous
     * one.
     */
    private var manipulator: SheetManipulator? = null

    fun replaceScreen(screen: FragmentScreen) {
        manipulator?.replaceScreen(screen)
    }

    fun showScreen(screen: FragmentScreen) {
        manipulator?.showScreen(screen)
    }

    /** As [showScreen] (the name some presenters call). */
    fun show(screen: FragmentScreen) = showScreen(screen)

    fun setManipulator(manipulator: SheetManipulator) {
        this.manipulator = manipulator
    }

    fun dismiss() {
        manipulator?.dismiss()
    }
}
