/*
 * Exposes one Boolean preference, stored under "is_activation_available_key" in the
 * "preferences.increased_profit" store, as a delegated property.
 */
package com.lorremex.trading.modules.cyraZo

import preferences.delegate.PreferenceDelegate
import preferences.migration.PreferenceStore

class PreferencesActivation : PreferenceStore(
    "preferences.increased_profit",
) {
    companion object

    private val activationPreference = PreferenceDelegate(
        "is_activation_available_key",
        true,
        Boolean::class
    )

    /**
     * Declared var, so the delegate must handle both reads and writes.
     */
    var needActivateCyraZo by activationPreference
}
