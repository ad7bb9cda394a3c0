/*
 * Reads the default public configuration from a bundled asset file and returns the data inside the
 * parsed Gson response wrapper.
 */
package com.lorremex.trading.modules.config

import android.content.Context
import app.channel.readAssetText
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorremex.trading.data.rest.api.response.ConfigResponse
import com.lorremex.trading.data.types.Config

class ResourcesConfigLoader(
  private val context: Context,
  private val gson: Gson
) {
  suspend fun loadPublicConfig(): Config {
    val content = context.readAssetText("default_values/public_config_response.json")
    // Gson builds a ConfigResponse from the asset text. The loader then returns just its data, so
    // callers never see the response wrapper.
    return gson.fromJson<ConfigResponse>(content, object : TypeToken<ConfigResponse>() {}.type).data
  }

  companion object
}
