/*
 * Reads a bundled JSON asset of default locales, parses it with Gson as a LocalesResponse and
 * returns its data. Nothing is fetched from the network.
 */
package com.lorremex.trading.modules.locales

import android.content.Context
import app.channel.readAssetText
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorremex.trading.data.rest.api.response.LocalesResponse
import com.lorremex.trading.data.types.Locales

class ResourcesLocalesLoader(
    private val context: Context,
    private val gson: Gson
) {

    companion object

    suspend fun loadLocales(): Locales {
        val json = context.readAssetText("default_values/locales_response.json")
        // The anonymous TypeToken hands Gson the full response type.
        val response: LocalesResponse = gson.fromJson(json, object : TypeToken<LocalesResponse>() {}.type)
        return response.data
    }
}
