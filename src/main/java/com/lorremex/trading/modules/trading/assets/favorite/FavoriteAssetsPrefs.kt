/*
 * Persists favorite assets as JSON under "favorite_assets" in the "preferences.assets.favorite"
 * store, keyed by string, with an empty map as default and a TypeToken so Gson rebuilds the
 * generic map.
 */
package com.lorremex.trading.modules.trading.assets.favorite

import app.asset.state.UsedAssetData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import delegates.JsonPreferenceProperty
import preferences.migration.PreferenceStore

class FavoriteAssetsPrefs(gson: Gson) : PreferenceStore("preferences.assets.favorite") {

    var assets: Map<String, List<UsedAssetData>> by JsonPreferenceProperty(
        gson,
        "favorite_assets",
        emptyMap(),
        object : TypeToken<Map<String, List<UsedAssetData>>>() {}.type
    )

    companion object
}
