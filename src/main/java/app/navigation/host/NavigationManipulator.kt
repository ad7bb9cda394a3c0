/*
 * The navigation actions an implementer performs; replaceScreen and openDialog do nothing unless
 * overridden.
 */
package app.navigation.host

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen

interface NavigationManipulator {
    fun openScreen(screen: FragmentScreen)
    fun replaceScreen(screen: FragmentScreen) = Unit
    fun openDialog(screen: FragmentScreen) = Unit
    fun goBack()
}
