/*
 * Supplies SignalsPreferences to the Metro graph through a stateless factory object whose create
 * and invoke each build a new instance by calling provideSignalsPreferences.
 */
package app.di3

import dev.zacsweers.metro.internal.Factory
import app.signals2.SignalsPreferences

object DefaultObjectFactory {
    fun provideSignalsPreferences(): SignalsPreferences = SignalsPreferences()

    object SignalsPreferencesProvider : Factory<SignalsPreferences> {
        @JvmStatic
        fun create(): SignalsPreferences = DefaultObjectFactory.provideSignalsPreferences()

        // The stateless factory is its own single instance.
        @JvmStatic
        fun createProvider(): Factory<SignalsPreferences> = this

        override fun invoke(): SignalsPreferences = create()
    }
}
