/*
 * Builds HardcodedAssetProvider objects, typed as AccountState of LogConfig, through a singleton
 * Factory usable as a Provider.
 */
package app.providers

import app.core.functional.Provider
import app.dependency.AccountState
import diagnostics.LogConfig

/**
 * Internal provider for [LogConfig].
 */
internal class HardcodedAssetProvider : AccountState<LogConfig> {
    @Deprecated("This synthesized declaration should not be used directly", level = DeprecationLevel.HIDDEN)
    object Factory : Provider<HardcodedAssetProvider> {
        /**
         * JvmStatic adds a static method on Factory for Java callers, alongside the object member.
         */
        @JvmStatic
        fun newInstance(): HardcodedAssetProvider = HardcodedAssetProvider()

        @JvmStatic
        fun create(): Provider<HardcodedAssetProvider> = this

        override fun invoke() = newInstance()
    }
}
