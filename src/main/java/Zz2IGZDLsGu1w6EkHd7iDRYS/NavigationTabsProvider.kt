/*
 * Builds the list of navigation tabs allowed by the given conditions.
 */
package Zz2IGZDLsGu1w6EkHd7iDRYS

interface NavigationTabsProvider {
    fun getTabs(navigationTabsConditions: NavigationTabsConditions): List<NavigationTabItem>
}
