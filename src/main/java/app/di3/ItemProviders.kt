/*
 * Exposes two singleton provider objects, one yielding UpdatePreferences and one
 * SoftUpdatePreferences. Each routes invoke through its static creator to a factory function on
 * ItemProviders that calls the constructor. Every call therefore produces a new instance, and
 * neither object holds state.
 */
package app.di3

import app.core.functional.ProviderContracts
import app.updater.SoftUpdatePreferences
import app.updater.UpdatePreferences

/**
 * Provider functions for item update preferences
 */
internal object ItemProviders {

    /**
     * Singleton provider for UpdatePreferences
     */
    object FirstItemProvider : ProviderContracts.Provider<UpdatePreferences> {

        @JvmStatic
        fun createFirstItem(): UpdatePreferences {
            // The ItemProviders qualifier makes this call reach the outer factory; unqualified,
            // the name would resolve to this same method and recurse without end.
            return ItemProviders.createFirstItem()
        }

        @JvmStatic
        fun toProvider(): ProviderContracts.Provider<UpdatePreferences> {
            // Returns the object itself, since the singleton already satisfies the provider
            // contract.
            return this
        }

        override fun invoke(): UpdatePreferences = createFirstItem()
    }

    /**
     * Singleton provider for SoftUpdatePreferences
     */
    object ItemListProvider : ProviderContracts.Provider<SoftUpdatePreferences> {

        @JvmStatic
        fun createItemList(): SoftUpdatePreferences {
            return ItemProviders.create()
        }

        @JvmStatic
        fun toProvider(): ProviderContracts.Provider<SoftUpdatePreferences> {
            return this
        }

        override fun invoke(): SoftUpdatePreferences = createItemList()
    }

    fun createFirstItem() : UpdatePreferences =  UpdatePreferences()

    fun create(): SoftUpdatePreferences = SoftUpdatePreferences()
}
