/*
 * Supplies BadgeResetter and PersonalCallbackPreferences; each call builds a new instance, so
 * callers never share one.
 */
package di

import personal.callback.PersonalCallbackPreferences
import chat.messaging.BadgeResetter

internal object DependencyAccessors {
    fun badgeResetter(): BadgeResetter = BadgeResetter()

    fun personalCallbackPreferences(): PersonalCallbackPreferences = PersonalCallbackPreferences()
}
