package traderoomtabs

import Zz2IGZDLsGu1w6EkHd7iDRYS.NavigationTabsConditions
import Zz2IGZDLsGu1w6EkHd7iDRYS.NavigationTabsProvider
import app.lanterel.tabs.TabModel
import app.lanterel.tabs.TabsUiState
import com.lorremex.trading.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import app.deals.badges.TabBadgeVO

/**
 * The trading screen's tab bar: the tabs that [navigationTabsProvider] (MainNavigationTabs) gives
 * for the user's conditions. The conditions are read again each time [changes] emits (the user's
 * status, the payments' availability); each tab carries the count that [tabBadges]
 * (TabBadgesController) gave its type last.
 */
class LanterelTabsUseCase(
    private val navigationTabsProvider: NavigationTabsProvider,
    private val conditions: () -> NavigationTabsConditions,
    changes: Flow<Any?>,
    tabBadges: Flow<List<TabBadgeVO>>,
) {
    private var badges: List<TabBadgeVO> = emptyList()

    /** The tab bar as last built: the bar shows it, and a tapped tab's index points into it. */
    var tabsUiState: TabsUiState = buildTabs()
        private set

    val getTabs: List<TabModel>
        get() = tabsUiState.tabs

    val getTabsFlow: Flow<TabsUiState> = merge(changes, tabBadges.onEach { badges = it }).map { buildTabs() }.distinctUntilChanged()

    private fun buildTabs(): TabsUiState = TabsUiState(
        navigationTabsProvider.getTabs(conditions()).map { tab -> TabModel(tab, badges.firstOrNull { it.tab == tab.type }?.count ?: 0) },
        isEnabled = true,
        tabIconTint = R.color.account_tab_icon_tint,
    ).also { tabsUiState = it }
}
