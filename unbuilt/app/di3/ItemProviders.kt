package app.di3

import app.core.functional.ProviderContracts

/**
 * Provider functions for item update preferences
 */
object ItemProviders {

    /**
     * Singleton provider for Items.UpdatePreferences
     */
    object FirstItemProvider : ProviderContracts.Provider<Items.UpdatePreferences> {

        @JvmStatic
        fun createFirstItem(): Items.UpdatePreferences {
            // Qualified with ItemProviders: an unqualified call would resolve to this method
            // itself and recurse without end.
            return ItemProviders.createFirstItem()
        }

        @JvmStatic
        fun toProvider(): ProviderContracts.Provider<Items.UpdatePreferences> {
            return this
        }

        /**
         * Both providers here are single objects that cache nothing; every invoke goes through the
         * ItemProviders factory functions.
         */
        override fun invoke(): Items.UpdatePreferences = createFirstItem()
    }

    /**
     * Singleton provider for Items.SoftUpdatePreferences
     */
    object ItemListProvider : ProviderContracts.Provider<Items.SoftUpdatePreferences> {

        @JvmStatic
        fun createItemList(): Items.SoftUpdatePreferences {
            return ItemProviders.create()
        }

        @JvmStatic
        fun toProvider(): ProviderContracts.Provider<Items.SoftUpdatePreferences> {
            return this
        }

        override fun invoke(): Items.SoftUpdatePreferences = createItemList()
    }

    fun createFirstItem() : Items.UpdatePreferences =  Items.UpdatePreferences()

    fun create(): Items.SoftUpdatePreferences = Items.SoftUpdatePreferences()
}
