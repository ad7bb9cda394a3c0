package com.lorremex.trading.common.analitycs

import androidx.core.content.edit
import keyvalue.FlagStore
import preferences.PrefsBase

/**
 * Boolean flags in the "preferences.analytics" file; a missing key reads as false, so isMissing
 * is true for it.
 */
class AnalyticsPreferences : PrefsBase("preferences.analytics"),
    FlagStore {

    /**
     * Held in memory only, so which keys to keep is lost when the process dies.
     */
    private val pendingActions = HashSet<String>()

    private fun action(action: String, state: Boolean) {
        // edit(false) applies asynchronously instead of committing.
        sharedPrefs.edit(false) { putBoolean(action, state) }
    }

    override fun clearAll() {
        // keep the stored values of the pending actions across the reset
        val all = pendingActions.associateWith(this::isEnabled)
        super.clearAll()
        all.forEach { action(it.key, it.value) }
    }


    fun markPending(action: String) {
        pendingActions.add(action)
    }

    /**
     * Stores true, so isMissing(key) returns false afterwards.
     */
    override fun remove(key: String) = action(key, state = true)
    fun isEnabled(key: String) = sharedPrefs.getBoolean(key, false)
    override fun isMissing(key: String) = isEnabled(key).not()

    companion object
}
