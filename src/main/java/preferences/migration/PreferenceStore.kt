package preferences.migration

import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import com.lorremex.trading.MainApplication

/**
 * A base wrapper around [SharedPreferences] that handles:
 * - Attaching a specific [Migration] path.
 * - Defaulting to a no-op migration (does nothing when no migration is defined).
 *
 * Notes:
 * - `getSharedPreferences(name, MODE_PRIVATE)` ensures the backing file is only accessible by this app.
 */
abstract class PreferenceStore(private val sharedPreferencesName: String) {

	/**
	 * This is resolved once at construction, so the application context must already exist when a
	 * store is created.
	 */
	private val prefs: SharedPreferences =
		MainApplication.instance
			.getSharedPreferences(sharedPreferencesName, MODE_PRIVATE)

	/**
	 * Subclasses override this to attach a migration; by default stored data stays unchanged.
	 */
	open fun migration(): Migration {
		return NoOpMigration()
	}

	val sharedPreferences: SharedPreferences
		get() = prefs

	open fun clearAll() {
		val editor = prefs.edit()
		editor.clear()
		// commit() writes synchronously, so the cleared file is on disk before clearAll returns.
		editor.commit()
	}

	class NoOpMigration : Migration {
		override fun migrate(prefs: PreferenceStore, oldVersion: Int) {
			// do nothing
		}
	}
}
