package app.assets.metagroups

import preferences.delegates.stringSetPreference
import preferences.PrefsBase

class AssetsMetaGroupsPrefs: PrefsBase("preferences.assets.metagroups") {

    companion object {
        private const val metaGroupKey = "meta_group"
    }

    var selectedMetaGroups: Set<String> by stringSetPreference("selected_meta_groups")

    /**
     * Only the last picked group id is kept here, apart from selectedMetaGroups; getMetaGroup
     * returns the caller's default when none was saved.
     */
    fun saveMetaGroup(metaGroupId: Int) {
        sharedPreferences.edit().putInt(metaGroupKey, metaGroupId).apply()
    }

    fun getMetaGroup(defaultMetaGroupId: Int): Int {
        return sharedPreferences.getInt(metaGroupKey, defaultMetaGroupId)
    }
}
