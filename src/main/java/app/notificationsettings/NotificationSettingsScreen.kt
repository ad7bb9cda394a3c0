package app.notificationsettings

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import androidx.fragment.app.Fragment
import com.lorremex.trading.modules.notifications.settings.NotificationSettingsFragment

/** The notification settings screen, opened over the dashboard's settings. */
class NotificationSettingsScreen : FragmentScreen() {
    override val tag: String get() = "notification_settings_fragment"

    override fun createFragment(): Fragment = NotificationSettingsFragment()
}
