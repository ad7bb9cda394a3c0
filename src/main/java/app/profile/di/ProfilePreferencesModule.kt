/*
 * Supplies ProfilePreferences through a singleton Provider. invoke and createItem both call
 * providePreferences, so each request builds a new instance, while create returns this same shared
 * object.
 */
package app.profile.di

import app.core.functional.Provider
import app.profile.ProfilePreferences

object ProfilePreferencesModule {

    fun providePreferences(): ProfilePreferences {
        return ProfilePreferences()
    }

    object ProfilePreferencesProvider : Provider<ProfilePreferences> {
        @JvmStatic
        fun createItem(): ProfilePreferences {
            return providePreferences()
        }

        @JvmStatic
        fun create(): Provider<ProfilePreferences> {
            return this
        }

        override fun invoke(): ProfilePreferences {
            return createItem()
        }
    }
}
