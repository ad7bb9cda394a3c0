/*
 * Wraps construction of ServiceProvider, an AccountState of RemoteConfig, in a Factory object that
 * implements Provider.
 */
package app.providers

import app.core.functional.Provider
import app.dependency.AccountState
import app.remoteconfig.RemoteConfig

/**
 * Internal provider for [RemoteConfig].
 */
internal class ServiceProvider : AccountState<RemoteConfig> {
    /**
     * The hidden deprecation level blocks Kotlin code from naming Factory directly.
     */
    @Deprecated("This synthesized declaration should not be used directly", level = DeprecationLevel.HIDDEN)
    object Factory : Provider<ServiceProvider> {
        @JvmStatic
        fun newInstance(): ServiceProvider = ServiceProvider()

        @JvmStatic
        fun create(): Provider<ServiceProvider> = this

        override fun invoke() = newInstance()
    }
}
