/*
 * Exposes one boolean flag under the key signal_rules_confirmed in the preferences.signals store,
 * with false as the default.
 */
package app.signals2

import preferences.delegate.PreferenceDelegate
import preferences.migration.PreferenceStore

class SignalsPreferences : PreferenceStore("preferences.signals") {

    var isSignalsRulesConfirmed: Boolean by PreferenceDelegate("signal_rules_confirmed", false, Boolean::class)

    companion object

}
