package com.lorremex.trading.modules.navigation.tab

import androidx.fragment.app.Fragment
import app.navigation.TabItem
import kotlinx.coroutines.flow.first

// Applies the tab's current title, then keeps the toolbar in sync with its updates.
internal suspend fun NavigationHolderFragment.bindTitle(fragment: Fragment) {
    // Both casts throw ClassCastException unless the fragment is a TabItem. collect suspends for
    // as long as the title flow runs.
    title = (fragment as TabItem).observeTitle().first()
    (fragment as TabItem).observeTitle().collect(TitleCollector(this))
}
