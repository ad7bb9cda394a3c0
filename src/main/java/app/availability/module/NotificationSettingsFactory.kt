/*
 * Builds NotificationSettings around an EventTracker, either at once or lazily through a Provider
 * that asks a Supplier for the tracker. Every path ends in the outer create, so construction
 * happens in one place.
 */
package app.availability.module

import app.notifications.EventTracker
import app.notifications.NotificationSettings
import app.core.functional.Provider
import dev.zacsweers.metro.Provider as Supplier

object NotificationSettingsFactory {
  fun create(notificationSettingsPrefs: EventTracker): NotificationSettings =
      NotificationSettings(notificationSettingsPrefs)

  /**
   * Builds [NotificationSettings] from the prefs supplied at each call.
   */
  class NotificationSettingsProvider private constructor(
    private val notificationSettingsPrefs: Supplier<EventTracker>
  ) : Provider<NotificationSettings> {
    // The supplier is asked again on every call, so repeated invokes may wrap different trackers
    // and always return a new settings object.
    override fun invoke(): NotificationSettings = fromPrefs(notificationSettingsPrefs.invoke())

    companion object {
      @JvmStatic
      fun fromPrefs(notificationSettingsPrefs: EventTracker): NotificationSettings =
          NotificationSettingsFactory.create(notificationSettingsPrefs)

      // The constructor is private, so this method is the only way to get the provider.
      @JvmStatic
      fun create(notificationSettingsPrefs: Supplier<EventTracker>): Provider<NotificationSettings>
              = NotificationSettingsProvider(notificationSettingsPrefs)
    }
  }
}
