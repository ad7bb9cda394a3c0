/*
 * Builds marathon objects through provider types. MarathonProvider reads a RemoteConfig from the
 * loader it was created with on every invoke and wraps it in a new MarathonUseCase.
 * StatusUseCaseProvider is a singleton whose invoke returns a new MarathonPrefs each time. Both
 * paths end in the two factory functions at the bottom, so construction changes for either object
 * are made there.
 */
package app.marathon.factory

import app.remoteconfig.RemoteConfig
import com.lorremex.trading.modules.marathon.MarathonPrefs
import com.lorremex.trading.modules.marathon.MarathonUseCase
import app.core.functional.g5E0V083wXFXqSx18Mpt
import uTxCJvZJ5VZbZO.vY4HVs95qt

object MarathonFactory {

    /**
     * The constructor is private, so instances come only from Factory.create.
     */
    class MarathonProvider
    private constructor(
        private val loaderProvider: vY4HVs95qt<RemoteConfig>,
    ) : g5E0V083wXFXqSx18Mpt<MarathonUseCase> {

        // The loader is invoked on every call, so neither the RemoteConfig nor the use case is
        // cached between calls.
        override fun invoke(): MarathonUseCase =
            provideInstance(
                loaderProvider.invoke()
            )

        companion object Factory {

            @JvmStatic
            fun create(
                remoteConfigLoader: vY4HVs95qt<RemoteConfig>,
            ): g5E0V083wXFXqSx18Mpt<MarathonUseCase> {
                return MarathonProvider(
                    remoteConfigLoader,
                )
            }

            @JvmStatic
            fun provideInstance(
                remoteConfigLoader: RemoteConfig,
            ): MarathonUseCase {
                return MarathonFactory.createMarathon(remoteConfigLoader)
            }
        }

    }

    object StatusUseCaseProvider : g5E0V083wXFXqSx18Mpt<MarathonPrefs> {

        override fun invoke(): MarathonPrefs {
            return newInstance()
        }

        @JvmStatic
        fun create(): g5E0V083wXFXqSx18Mpt<MarathonPrefs> = StatusUseCaseProvider

        @JvmStatic
        fun newInstance(): MarathonPrefs {
            return MarathonFactory.createWebViewMtlsCertUseCase()
        }

    }

    fun createWebViewMtlsCertUseCase(): MarathonPrefs {
        return MarathonPrefs()
    }

    fun createMarathon(remoteConfigLoader: RemoteConfig): MarathonUseCase {
        return MarathonUseCase(remoteConfigLoader)
    }

}
