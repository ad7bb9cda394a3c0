/*
 * Persists the banner's last close time in milliseconds in its own preference store, read as 0
 * until a close is saved.
 */
package app.banner

import preferences.delegate.PreferenceDelegate
import preferences.migration.PreferenceStore

class AssetsBannerPrefs : PreferenceStore("preferences.assets.banner") {
    companion object

    var lastBannerCloseTimeMs: Long by PreferenceDelegate("last_banner_close_time_ms", 0L, Long::class)
}
