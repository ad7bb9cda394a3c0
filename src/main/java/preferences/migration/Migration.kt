package preferences.migration

/**
 * Migration for a [PreferenceStore].
 *
 * Implementations perform one-time preference transformations using the given old version.
 */
interface Migration {
	/**
	 * oldVersion is passed unchanged by runMigrations; the store comes wrapped, not as raw
	 * SharedPreferences.
	 */
	fun migrate(prefs: PreferenceStore, oldVersion: Int)
}
