package app.di3

import app.core.functional.ProviderContracts

/**
 * Provider functions for the deals state
 */
object DealsStateProviders {

    /**
     * Singleton provider for DealsState.PreferencesProfiler
     */
    object StateProvider : ProviderContracts.Provider<DealsState.PreferencesProfiler> {

        @JvmStatic
        fun createState(): DealsState.PreferencesProfiler {
            return create()
        }

        @JvmStatic
        fun toProvider(): ProviderContracts.Provider<DealsState.PreferencesProfiler> {
            return this
        }

        /**
         * The provider is a single object, but every invoke goes through create; no instance is
         * kept between calls.
         */
        override fun invoke(): DealsState.PreferencesProfiler = createState()
    }

    fun create() = DealsState.PreferencesProfiler()
}
