/*
 * Stores a monolith profile and a passport profile as Gson JSON strings under two fixed keys in
 * the preferences store that JsonDataStore supplies. Each save serializes and writes in one atomic
 * edit, and each flow property reads the same key and deserializes it. Saves and reads are paired
 * only through the shared key constants, so renaming one leaves stored data unread.
 */
package app.profile.screens

import android.content.Context

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

import app.datastore.JsonDataStore

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorremex.trading.data.types.MonolithProfile
import com.lorremex.trading.data.types.PassportProfile

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ProfileRepository(context: Context, gson: Gson): JsonDataStore(context, "profile", gson) {

    companion object {
        private const val MONOLITH_PROFILE = "monolith_profile"
        private const val PASSPORT_PROFILE = "passport_profile"
    }

    suspend fun saveMonolithProfile(monolithProfile: MonolithProfile?) {
        val key = stringPreferencesKey(MONOLITH_PROFILE)
        // A null profile serializes to the text null, which Gson reads back as null, so the
        // matching flow then emits null.
        dataStore.edit { preferences -> preferences[key] = gson.toJson(monolithProfile) }
    }

    // Profiles are kept as JSON strings and parsed on every emission.
    val passportProfile: Flow<PassportProfile?>
        get() {
            // Every access of this getter builds a new Flow, and it reparses on any store change,
            // including writes to the other key.
            val key = stringPreferencesKey(PASSPORT_PROFILE)
            val type = TypeToken.get(PassportProfile::class.java).type
            return dataStore.data.map { preferences ->
                preferences[key]?.let { json -> gson.fromJson<PassportProfile>(json, type) }
            }
        }

    val monolithProfile: Flow<MonolithProfile?>
        get() {
            val key = stringPreferencesKey(MONOLITH_PROFILE)
            val type = TypeToken.get(MonolithProfile::class.java).type
            return dataStore.data.map { preferences ->
                preferences[key]?.let { json -> gson.fromJson<MonolithProfile>(json, type) }
            }
        }

    suspend fun savePassportProfile(profile: PassportProfile?) {
        val key = stringPreferencesKey(PASSPORT_PROFILE)
        dataStore.edit { preferences -> preferences[key] = gson.toJson(profile) }
    }
}
