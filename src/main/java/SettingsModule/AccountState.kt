package SettingsModule

import androidx.annotation.DrawableRes
import app.text.TextSource

/**
 * An account tier as app/tier/TierRegistry lists it: its name and its icon. Written because no
 * file holds it.
 */
data class AccountState(
    val text: TextSource,
    @DrawableRes val icon: Int,
)
