/*
 * Persists the millisecond time of the last sent callback in the "preferences.personal_callback"
 * store. The delegate is given 0L as its default.
 */
package personal.callback

import preferences.delegate.PreferenceDelegate
import preferences.migration.PreferenceStore

internal class PersonalCallbackPreferences : PreferenceStore("preferences.personal_callback") {
    var lastCallbackSentTimeMs: Long by PreferenceDelegate("last_callback_sent_time_ms", 0L, Long::class)

    companion object
}
