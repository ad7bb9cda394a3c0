package di

import personal.callback.PersonalCallbackPreferences
import chat.messaging.BadgeResetter

/**
 * Each call builds a new instance. Nothing is cached or shared between callers.
 */
object DependencyAccessors {
    fun badgeResetter(): BadgeResetter = BadgeResetter()

    fun personalCallbackPreferences(): PersonalCallbackPreferences = PersonalCallbackPreferences()
}
