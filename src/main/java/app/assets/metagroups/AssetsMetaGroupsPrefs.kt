/*
 * Stores meta group choices in a named preferences file: the set of ids selected so far, kept as
 * strings, and the last single id chosen.
 */
package app.assets.metagroups

import preferences.PrefsBase

class AssetsMetaGroupsPrefs: PrefsBase("preferences.assets.metagroups") {

    companion object {
        private const val metaGroupKey = "meta_group"
    }

    var selectedMetaGroups: Set<String>
        get() = sharedPreferences.getStringSet("selected_meta_groups", null) ?: emptySet()
        set(value) = sharedPreferences.edit().putStringSet("selected_meta_groups", value).apply()

    fun saveMetaGroup(metaGroupId: Int) {
        sharedPreferences.edit().putInt(metaGroupKey, metaGroupId).apply()
    }

    /**
     * Returns the caller's default when no id has been saved yet.
     */
    fun getMetaGroup(defaultMetaGroupId: Int): Int {
        return sharedPreferences.getInt(metaGroupKey, defaultMetaGroupId)
    }
}
