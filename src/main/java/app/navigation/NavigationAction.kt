/*
 * Navigation requests, each aimed at the holder fragment named by holderFragmentTag: show a
 * screen, show one from root, or handle tab reselection.
 */
package app.navigation

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen

sealed interface NavigationAction {

    val holderFragmentTag: String

    data class ShowScreen(
        override val holderFragmentTag: String,
        val screen: FragmentScreen
    ) : NavigationAction

    data class ShowScreenFromRoot(
        override val holderFragmentTag: String,
        val screen: FragmentScreen
    ) : NavigationAction

    data class OnTabReselectedAction(
        override val holderFragmentTag: String,
    ) : NavigationAction
}
