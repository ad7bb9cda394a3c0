/*
 * Supplies EventTracker instances. A singleton Provider routes invoke and providePrefs to
 * provideEventTracker.
 */
package app.availability.module

import app.notifications.EventTracker
import app.core.functional.Provider

object NotificationSettingsModule {
  fun provideEventTracker(): EventTracker = EventTracker()

  object ProvidePrefsProvider : Provider<EventTracker> {
    override fun invoke(): EventTracker = providePrefs()

    @JvmStatic
    fun providePrefs(): EventTracker {
      return NotificationSettingsModule.provideEventTracker()
    }

    // Returns the shared object itself, but each invoke still constructs a new EventTracker.
    @JvmStatic
    fun provider(): Provider<EventTracker> {
      return ProvidePrefsProvider
    }
  }
}
