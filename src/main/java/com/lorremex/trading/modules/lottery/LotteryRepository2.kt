/*
 * Stores lottery data as JSON in a preferences data store named "lottery": translations keyed by
 * lottery and locale, ticket lists keyed by id, and one lottery info value. Each map write reads
 * the current map once with firstOrNull, changes one entry in a mutable copy, then hands the whole
 * map to saveValue under the key it was read from.
 */
package com.lorremex.trading.modules.lottery

import android.content.Context
import com.google.gson.Gson
import com.lorremex.trading.data.types.lottery.LotteryInfo
import com.lorremex.trading.data.types.lottery.LotteryTicket
import app.datastore.JsonDataStore
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import localization.Translations

class LotteryRepository2(context: Context, gson: Gson) : JsonDataStore(context, "lottery", gson) {

    companion object {
        /**
         * Builds the key under which the translation of [lotteryId] in [locale] is stored,
         * e.g. "lottery_1" and "en" give "lottery_1_en".
         */
        fun makeKey(lotteryId: String, locale: String): String = "${lotteryId}_${locale}"
    }

    val translations: Flow<Map<String, Translations>>
        get() = EmptyMapFlow(translationsMap)

    /**
     * The custom getter builds a new flow on every access.
     */
    private val translationsMap get() = JsonMapFlow(dataStore.data, stringPreferencesKey("lottery_translations_expiring"), this)

    private val ticketsMap get() = LotteryJsonMapFlow(dataStore.data, stringPreferencesKey("lottery_tickets"), this)

    suspend fun setTranslation(lotteryId: String, locale: String, value: Translations) {
        val key = makeKey(lotteryId, locale)
        // If the flow ends without emitting, this is null and the update starts from an empty map.
        val currentMap = translationsMap.firstOrNull()
        val updated = (currentMap?.toMutableMap() ?: mutableMapOf()).apply {
            put(key, value)
        }
        saveValue("lottery_translations_expiring", updated)
    }

    suspend fun getAllTickets(id: String): List<LotteryTicket>? {
        val map = ticketsMap.firstOrNull()
        // Null when nothing is stored, the id is absent, or its record is null.
        return map?.get(id)?.tickets
    }

    suspend fun setTickets(id: String, value: List<LotteryTicket>?) {
        // A null list stores the id mapped to null rather than removing it.
        val record = value?.let { LotteryRecord(it) }
        val stored: Map<String, LotteryRecord?> = ticketsMap.firstOrNull().orEmpty()
        val updatedMap = stored.toMutableMap().apply { put(id, record) }

        saveValue("lottery_tickets", updatedMap)
    }

    suspend fun setLotteryInfo(value: LotteryInfo?) {
        saveValue("lottery_info", value)
    }

    suspend fun getLotteryInfo(): LotteryInfo? {
        return data<LotteryInfo>("lottery_info").firstOrNull()
    }

}
