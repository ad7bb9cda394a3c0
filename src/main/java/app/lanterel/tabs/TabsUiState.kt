package app.lanterel.tabs

import Zz2IGZDLsGu1w6EkHd7iDRYS.NavigationTabItem
import androidx.annotation.ColorRes

/** The main tab bar as TabsPresenter shows it: the tabs in order, whether they take taps, and their icons' tint. */
data class TabsUiState(
    val tabs: List<TabModel>,
    val isEnabled: Boolean,
    @ColorRes val tabIconTint: Int,
)

/** One tab of the bar with the count its badge shows (none at zero). */
data class TabModel(
    val tabItem: NavigationTabItem,
    val count: Int,
)
