package preferences

import android.content.Context
import android.content.SharedPreferences
import com.lorremex.trading.MainApplication

/**
 * Base of the app's preference files: each subclass keeps its values in the private shared
 * preferences file [name] of the application.
 */
abstract class PrefsBase(private val name: String) {

    /** Opened on first use, so a subclass can be created before the application is set up. */
    protected val sharedPrefs: SharedPreferences by lazy {
        MainApplication.instance.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    /** The same file under the names that subclasses read it by. */
    protected val sharedPreferences: SharedPreferences get() = sharedPrefs
    protected val preferences: SharedPreferences get() = sharedPrefs
    protected val prefs: SharedPreferences get() = sharedPrefs

    /** Removes every value of this file. */
    open fun clearAll() {
        sharedPrefs.edit().clear().apply()
    }
}
