package com.lorremex.trading.modules.trading.assets.data

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import app.datastore.JsonDataStore
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import com.lorremex.trading.data.types.asset.AssetData
import kotlinx.coroutines.flow.Flow
import schedule.DaySchedule

/**
 * Keeps the last loaded assets as JSON under one key of the "assets" store. A day's trading hours
 * are written in the backend's form (`[["start", "end"]]`), the one that the assets'
 * ScheduleDeserializer reads back.
 */
class AssetsStorage(context: Context, gson: Gson) : JsonDataStore(
    context,
    STORE_NAME,
    gson.newBuilder()
        .registerTypeAdapter(DaySchedule::class.java, JsonSerializer<DaySchedule> { day, _, _ ->
            JsonArray().apply { add(JsonArray().apply { add(day.startTime); add(day.endTime) }) }
        })
        .create(),
) {

    private val assetsType = object : TypeToken<List<AssetData>>() {}.type

    /** Emits the stored list on every change; null while nothing is stored. */
    fun observeAssets(): Flow<List<AssetData>?> = observe(stringPreferencesKey(ASSETS_KEY), assetsType)

    suspend fun save(assets: List<AssetData>) {
        save(stringPreferencesKey(ASSETS_KEY), assets)
    }

    private companion object {
        const val STORE_NAME = "assets"
        const val ASSETS_KEY = "assets"
    }
}
