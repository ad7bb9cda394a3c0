/*
 * Wraps the settings fragment as a FragmentScreen under a fixed tag, creating a new fragment per
 * call.
 */
package settings

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import com.lorremex.trading.modules.dashboard.settings.SettingsFragment

/**
 * Settings screen wrapper.
 */
class SettingsFragmentTab : FragmentScreen() {
    override val tag: String get() = "settings_fragment"

    override fun createFragment() = SettingsFragment()
}
