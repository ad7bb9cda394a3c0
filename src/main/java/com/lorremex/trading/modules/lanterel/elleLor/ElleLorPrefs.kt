/*
 * Keeps a list of AssetTab values under the key "asset_tabs", defaulting to an empty list.
 */
package com.lorremex.trading.modules.lanterel.elleLor

import app.sytaro.AssetTab
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import delegates.JsonPreferenceProperty
import preferences.migration.PreferenceStore

class ElleLorPrefs(gson: Gson) : PreferenceStore("preferences.assets.tabs") {

  companion object

  /**
   * The TypeToken keeps the AssetTab element type that Gson needs to rebuild a generic List.
   */
  var elleLor: List<AssetTab> by
      JsonPreferenceProperty(
          gson, "asset_tabs", defaultValue = listOf<AssetTab>(), type = object : TypeToken<List<AssetTab>>() {}.type)
}
