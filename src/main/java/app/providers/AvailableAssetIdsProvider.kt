/*
 * Exposes AvailableAssetIdsProvider through a Factory object that acts as its own Provider, so
 * callers share one factory but get a new instance per call.
 */
package app.providers

import app.core.functional.Provider
import app.dependency.AccountState
import com.lorremex.trading.models.assets.hardcoded.AvailableAssetIds

/**
 * Internal provider for [AvailableAssetIds].
 */
internal class AvailableAssetIdsProvider : AccountState<AvailableAssetIds> {
    @Deprecated("This synthesized declaration should not be used directly", level = DeprecationLevel.HIDDEN)
    object Factory : Provider<AvailableAssetIdsProvider> {
        @JvmStatic
        fun newInstance(): AvailableAssetIdsProvider = AvailableAssetIdsProvider()

        @JvmStatic
        fun create(): Provider<AvailableAssetIdsProvider> = this

        /**
         * Delegates to newInstance, so no instance is cached or reused between calls.
         */
        override fun invoke() = newInstance()
    }
}
