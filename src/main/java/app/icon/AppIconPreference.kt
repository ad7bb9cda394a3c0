/*
 * Persists the chosen icon under key "app_icon" in store "preferences.app_icon", defaulting to
 * DEFAULT.
 */
package app.icon

import delegates.EnumProperty
import preferences.migration.PreferenceStore

class AppIconPreference : PreferenceStore("preferences.app_icon") {
    var selectedAppIcon: AppIcon by EnumProperty("app_icon", AppIcon.DEFAULT, AppIcon.values().toSet())

    override fun clearAll() {
    }

    companion object
}
