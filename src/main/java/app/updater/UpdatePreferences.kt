package app.updater

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import preferences.migration.PrefsMigration.PrefsBase

/**
 * Preferences manager for version information and update scheduling
 */
class UpdatePreferences : PrefsBase("preferences.update") {

    /**
     * Dates are compared by day only, in the device's default time zone.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    /**
     * Saves version information along with current date
     */
    fun saveVersionInfo(versionInfoJson: String) {
        // JSON and date are written in one edit so they are saved together.
        sharedPreferences.edit()
            .putString(KEY_VERSION_INFO, versionInfoJson)
            .putString(KEY_VERSION_DATE, dateFormat.format(Date()))
            .apply()
    }

    /**
     * Retrieves saved version information
     */
    fun getVersionInfo(): String? {
        return sharedPreferences.getString(KEY_VERSION_INFO, null)
    }

    /**
     * Checks if update check is needed today
     */
    fun needsUpdateToday(): Boolean {
        val today = dateFormat.format(Date())

        // A missing date means no cache yet. Any stored day other than today, including an earlier
        // one after a clock change, forces a fetch.
        return !sharedPreferences.contains(KEY_VERSION_DATE) ||
                sharedPreferences.getString(KEY_VERSION_DATE, today) != today
    }

    companion object {
        private const val KEY_VERSION_INFO = "version.info"
        private const val KEY_VERSION_DATE = "version.date"
    }
}
