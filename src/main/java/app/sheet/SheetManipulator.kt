/*
 * Contract that SheetController hands its show, replace and dismiss calls to.
 */
package app.sheet

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen

interface SheetManipulator {
    fun showScreen(screen: FragmentScreen)

    fun replaceScreen(screen: FragmentScreen)

    fun dismiss()
}
