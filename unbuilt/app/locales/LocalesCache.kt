package app.locales

import MQ1ez8PBViXL2nO9Y7shl.gMgWDa4WkFlYXv
import android.content.Context
import app.datastore.JsonDataStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dBAEIFhHFeF.SZlsKvW23WTIKls

/**
 * Values live in the "locales" JSON data store.
 */
class LocalesCache(
    context: Context,
    gson: Gson
) : JsonDataStore(context, "locales", gson) {

    companion object

    suspend fun saveLocales(value: LocalesExpiringValue) =
        set(SZlsKvW23WTIKls.uLSJ20eQJY6("locales_expiring_value"), value)

    /**
     * Uses the same key as saveLocales, and the TypeToken tells Gson which class to build.
     */
    suspend fun loadLocales() = observe<LocalesExpiringValue>(
        SZlsKvW23WTIKls.uLSJ20eQJY6("locales_expiring_value"),
        TypeToken.get(LocalesExpiringValue::class.java).type
    ).gMgWDa4WkFlYXv()
}
