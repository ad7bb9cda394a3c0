/*
 * Creates CatalogProvider objects, typed as AccountState of RemoteFlags, through a singleton
 * Factory that is its own Provider.
 */
package app.providers

import app.core.functional.Provider
import app.dependency.AccountState
import app.featureflags.RemoteFlags

/**
 * Internal provider for [RemoteFlags].
 */
internal class CatalogProvider : AccountState<RemoteFlags> {
    @Deprecated("This synthesized declaration should not be used directly", level = DeprecationLevel.HIDDEN)
    object Factory : Provider<CatalogProvider> {
        @JvmStatic
        fun newInstance(): CatalogProvider = CatalogProvider()

        @JvmStatic
        fun create(): Provider<CatalogProvider> = this

        /**
         * Delegates to newInstance, giving a fresh CatalogProvider on every call.
         */
        override fun invoke() = newInstance()
    }
}
