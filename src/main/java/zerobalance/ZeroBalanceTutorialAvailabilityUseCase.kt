package zerobalance

import preferences.PrefsBase

/**
 * The zero-balance tutorial is shown once: its opening checks it off. Written because no file
 * holds it: the tutorial's presenter checks it when it is created.
 */
class ZeroBalanceTutorialAvailabilityUseCase : PrefsBase("zero_balance_tutorial") {
    fun checkAvailability() {
        prefs.edit().putBoolean(KEY_SHOWN, true).apply()
    }

    private companion object {
        const val KEY_SHOWN = "shown"
    }
}
