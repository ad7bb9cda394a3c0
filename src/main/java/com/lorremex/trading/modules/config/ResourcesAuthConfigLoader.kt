/*
 * Reads the default auth configuration bundled in the app's assets, parses its JSON response
 * wrapper with Gson and returns only the wrapped data.
 */
package com.lorremex.trading.modules.config

import android.content.Context
import app.channel.readAssetText
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorremex.trading.data.rest.api.response.AuthConfigResponse
import com.lorremex.trading.data.types.AuthConfig

class ResourcesAuthConfigLoader(
  private val context: Context,
  private val gson: Gson
) {
  suspend fun loadAuthConfig(): AuthConfig {
    val content = context.readAssetText("default_values/auth_config_response.json")
    // The anonymous TypeToken passes the wrapper's full type to Gson. Only its data field reaches
    // the caller, and the wrapper itself is dropped.
    return gson.fromJson<AuthConfigResponse>(content, object : TypeToken<AuthConfigResponse>() {}.type).data
  }

  companion object
}
