/*
 * Gives access to a tab stack item and selects a tab by index.
 */
package app.navigation

import Zz2IGZDLsGu1w6EkHd7iDRYS.NavigationTabItem

interface TabHost {
    fun getTabStack(): NavigationTabItem
    fun selectTab(index: Int)
}
