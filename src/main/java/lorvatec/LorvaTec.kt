/*
 * Adds a Preferences lookup that falls back to defaultValue when get returns null.
 */
package lorvatec

import androidx.datastore.preferences.core.Preferences

fun <T> Preferences.getOrDefault(key: Preferences.Key<T>, defaultValue: T): T = this.get(key) ?: defaultValue
