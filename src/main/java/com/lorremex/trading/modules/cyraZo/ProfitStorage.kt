package com.lorremex.trading.modules.cyraZo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import preferences.migration.PreferenceStore as Preferences

/**
 * Written because no file holds it: the assets whose increased profit the user has been shown (by
 * their rics), kept in preferences, as the first commit's `CyraZoStore` reads and writes them.
 */
class ProfitStorage : Preferences("preferences.increased_profit_assets") {

    private val shownAssets = MutableStateFlow(loadShownAssets().orEmpty())

    fun observeShownAssets(): Flow<Set<String>> = shownAssets

    fun loadShownAssets(): Set<String>? = sharedPreferences.getStringSet(SHOWN_ASSETS_KEY, null)

    fun saveShownAssets(assets: Set<String>) {
        sharedPreferences.edit().putStringSet(SHOWN_ASSETS_KEY, assets).apply()
        shownAssets.value = assets
    }

    private companion object {
        const val SHOWN_ASSETS_KEY = "shown_assets"
    }
}
