/*
 * Builds the BonusesAvailabilityState, imported here as PopupPreferences, with no arguments, and
 * exposes that through a singleton Factory.
 */
package app.di3

import app.assets.BonusesAvailabilityState as PopupPreferences
import dev.zacsweers.metro.internal.Factory

object SignInFactory {
    fun create(): PopupPreferences {
        return PopupPreferences()
    }

    object SignInProvider : Factory<PopupPreferences> {
        @JvmStatic
        fun create(): PopupPreferences {
            return SignInFactory.create()
        }

        @JvmStatic
        fun provider(): Factory<PopupPreferences> {
            return this
        }

        /**
         * Each invoke returns a new instance rather than a shared one.
         */
        override fun invoke(): PopupPreferences {
            return create()
        }
    }
}
