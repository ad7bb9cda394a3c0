/*
 * Supplies PreferencesProfiler instances through a singleton provider object whose invoke,
 * createState and create calls end in a constructor call.
 */
package app.di3

import app.core.functional.ProviderContracts
import app.stopwatch.PreferencesProfiler

/**
 * Provider functions for the deals state
 */
object DealsStateProviders {

    /**
     * Singleton provider for PreferencesProfiler
     */
    object StateProvider : ProviderContracts.Provider<PreferencesProfiler> {

        @JvmStatic
        fun createState(): PreferencesProfiler {
            return create()
        }

        @JvmStatic
        fun toProvider(): ProviderContracts.Provider<PreferencesProfiler> {
            return this
        }

        /**
         * Each invoke yields a new PreferencesProfiler, so callers sharing this provider never
         * share an instance.
         */
        override fun invoke(): PreferencesProfiler = createState()
    }

    fun create() = PreferencesProfiler()
}
