package com.lorremex.trading.modules.cyraZo

import android.content.Context
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Written because no file holds it: the assets whose increased profit the user has been shown (by
 * their rics), kept in preferences as a JSON list, as the first commit's `CyraZoStore` reads and
 * writes them; `CyraZoDependencies` builds it from the context and Gson.
 */
class ProfitStorage(context: Context, private val gson: Gson) {

    private val sharedPreferences = context.getSharedPreferences("preferences.increased_profit_assets", Context.MODE_PRIVATE)

    private val shownAssets = MutableStateFlow(loadShownAssets().orEmpty())

    fun observeShownAssets(): Flow<Set<String>> = shownAssets

    fun loadShownAssets(): Set<String>? =
        sharedPreferences.getString(SHOWN_ASSETS_KEY, null)?.let { gson.fromJson(it, Array<String>::class.java).toSet() }

    fun saveShownAssets(assets: Set<String>) {
        sharedPreferences.edit().putString(SHOWN_ASSETS_KEY, gson.toJson(assets)).apply()
        shownAssets.value = assets
    }

    private companion object {
        const val SHOWN_ASSETS_KEY = "shown_assets"
    }
}
