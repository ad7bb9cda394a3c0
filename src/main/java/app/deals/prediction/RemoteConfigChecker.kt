/*
 * Reports whether pro mode is on by reading the flag from a RemoteConfig. The nested Factory
 * builds checkers on demand from a Provider of that config, for callers that create objects
 * through Provider rather than the constructor.
 */
package app.deals.prediction

import app.core.functional.Provider
import app.remoteconfig.RemoteConfig

class RemoteConfigChecker constructor(
    private val remoteConfigLoader: RemoteConfig
) {
    class Factory private constructor(
        private val remoteConfigLoader: Provider<RemoteConfig>
    ) : Provider<RemoteConfigChecker> {
        /**
         * Each invoke asks the provider for a config again and returns a new checker, so the
         * factory never hands out the same instance twice.
         */
        override fun invoke(): RemoteConfigChecker = newInstance(remoteConfigLoader.invoke())

        companion object {
            @JvmStatic
            fun newInstance(
                remoteConfigLoader: RemoteConfig
            ) = RemoteConfigChecker(remoteConfigLoader)

            @JvmStatic
            fun create(
                remoteConfigLoader: Provider<RemoteConfig>
            ): Provider<RemoteConfigChecker> = Factory(remoteConfigLoader)
        }
    }

    fun isProModeEnabled(): Boolean {
        return remoteConfigLoader.isProModeEnabled
    }
}
