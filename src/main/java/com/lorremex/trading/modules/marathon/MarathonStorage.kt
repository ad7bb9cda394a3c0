/*
 * Persists marathon stage progress, lootboxes and the current event as JSON in a preferences store
 * named "marathon", one string key per value. Each getter passes a reflected type so the base
 * store can deserialize the stored text, and each getter shares its key literal with its setter.
 * Lootbox lists go through a LootboxList wrapper on write and are unwrapped on read.
 */
package com.lorremex.trading.modules.marathon

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorremex.trading.data.types.marathon.MarathonEvent
import com.lorremex.trading.data.types.marathon.MarathonLootbox
import com.lorremex.trading.data.types.marathon.MarathonStageProgress
import app.datastore.JsonDataStore

internal class MarathonStorage(
    context: Context,
    gson: Gson,
) : JsonDataStore(
        context = context,
        name = "marathon",
        gson = gson,
    ) {
    suspend fun getStageProgress(): MarathonStageProgress? {
        // The key literal must match setStageProgress exactly, or reads will not see what was
        // saved.
        return super.get(stringPreferencesKey("marathon_stage_progress"), TypeToken.get(MarathonStageProgress::class.java).type)
    }

    suspend fun setStageProgress(value: MarathonStageProgress?) {
        super.save(stringPreferencesKey("marathon_stage_progress"), value)
    }

    /**
     * Lootboxes are stored wrapped in [LootboxList].
     */
    suspend fun setLootboxes(value: List<MarathonLootbox>?) {
        // A null list stays null instead of becoming a wrapper around nothing.
        super.save(stringPreferencesKey("marathon_lootboxes"), value?.let(::LootboxList))
    }

    suspend fun getLootboxes(): List<MarathonLootbox>? {
        // Deserializes as LootboxList and then unwraps; an absent entry yields null rather than an
        // empty list.
        return super.get<LootboxList>(stringPreferencesKey("marathon_lootboxes"), TypeToken.get(LootboxList::class.java).type)?.lootboxes
    }

    suspend fun getEvent(): MarathonEvent? {
        return super.get(stringPreferencesKey("marathon_event"), TypeToken.get(MarathonEvent::class.java).type)
    }

    suspend fun setEvent(value: MarathonEvent?) {
        super.save(stringPreferencesKey("marathon_event"), value)
    }

    companion object
}
