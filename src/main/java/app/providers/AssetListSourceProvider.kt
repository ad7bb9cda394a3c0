/*
 * Supplies new AssetListSourceProvider instances through a singleton Factory whose invoke call
 * builds a fresh object each time. The class itself only declares AccountState of
 * VerificationDataLoader.
 */
package app.providers

import app.core.functional.Provider
import app.dependency.AccountState
import app.verification.VerificationDataLoader

/**
 * Internal provider for [VerificationDataLoader].
 */
internal class AssetListSourceProvider : AccountState<VerificationDataLoader> {
    /**
     * The hidden deprecation level means Kotlin source cannot reference Factory at all.
     */
    @Deprecated("This synthesized declaration should not be used directly", level = DeprecationLevel.HIDDEN)
    object Factory : Provider<AssetListSourceProvider> {
        @JvmStatic
        fun newInstance(): AssetListSourceProvider = AssetListSourceProvider()

        @JvmStatic
        fun create(): Provider<AssetListSourceProvider> = this

        override fun invoke() = newInstance()
    }
}
