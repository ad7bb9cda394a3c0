package app.navigation

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType as NavigationTab

interface NavigationManipulator {
    fun onTabSelected(tab: NavigationTab)
    fun isTabActive(tab: NavigationTab): Boolean
    /**
     * Suspends, unlike onTabSelected, so a caller can wait until it returns.
     */
    suspend fun selectTab(
        tab: NavigationTab
    )

    fun showScreen(screen: FragmentScreen)
    fun addScreen(screen: FragmentScreen)
    fun clearScreens()
}
