/*
 * Keeps one cashback flag in a named preference store through a delegate, defaulting to true.
 */
package app.cashback

import preferences.delegate.PreferenceDelegate
import preferences.migration.PreferenceStore

class CashbackPreferences : PreferenceStore("preferences.cashback") {
    var isCashbackUnseen: Boolean by PreferenceDelegate("is_cashback_unseen", true, Boolean::class)

    companion object
}
