package com.lorremex.trading.modules.trading.assets.data

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import app.datastore.JsonDataStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorremex.trading.data.types.asset.AssetData
import kotlinx.coroutines.flow.Flow

/** Keeps the last loaded assets as JSON under one key of the "assets" store. */
class AssetsStorage(context: Context, gson: Gson) : JsonDataStore(context, STORE_NAME, gson) {

    private val assetsType = object : TypeToken<List<AssetData>>() {}.type

    /** Emits the stored list on every change; null while nothing is stored. */
    fun observeAssets(): Flow<List<AssetData>?> = observe(stringPreferencesKey(ASSETS_KEY), assetsType)

    /** The stored list now, as the last save left it; null while nothing is stored. */
    suspend fun getAssets(): List<AssetData>? = get(stringPreferencesKey(ASSETS_KEY), assetsType)

    suspend fun save(assets: List<AssetData>) {
        save(stringPreferencesKey(ASSETS_KEY), assets)
    }

    private companion object {
        const val STORE_NAME = "assets"
        const val ASSETS_KEY = "assets"
    }
}
