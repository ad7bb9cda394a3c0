package app.coupons2

import preferences.migration.PreferenceStore

/**
 * Written because no file holds it (di/Composer names it): the ids of the coupons that the user has
 * seen on the bonus list, kept between launches.
 */
class ExploredCouponsPrefs : PreferenceStore("preferences.explored_coupons") {

    var exploredIds: Set<String>
        get() = sharedPreferences.getStringSet(KEY_EXPLORED_IDS, null)?.toSet().orEmpty()
        set(value) = sharedPreferences.edit().putStringSet(KEY_EXPLORED_IDS, value).apply()

    private companion object {
        const val KEY_EXPLORED_IDS = "explored_ids"
    }
}
