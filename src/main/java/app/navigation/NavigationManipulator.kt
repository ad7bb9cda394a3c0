/*
 * Declares what a navigation host performs: reacting to and switching tabs, reporting whether a
 * tab is active, and showing, adding or clearing screens.
 */
package app.navigation

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType

interface NavigationManipulator {
    fun onTabSelected(tab: TabType)
    fun isTabActive(tab: TabType): Boolean
    suspend fun selectTab(
        tab: TabType
    )

    fun showScreen(screen: FragmentScreen)
    fun addScreen(screen: FragmentScreen)
    fun clearScreens()
}
