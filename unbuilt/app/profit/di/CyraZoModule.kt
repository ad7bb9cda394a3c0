/*
 * Assembles a CyraZoStore from a CyraZoApi, a PreferencesActivation and a ProfitStorage, either
 * directly through provideStatusUseCase or lazily through StatusUseCaseProvider. The provider
 * keeps three Provider inputs and resolves them only when invoke() runs. It then passes the
 * results through newStatusUseCase to provideStatusUseCase, so every path ends in the same
 * constructor call. Whether the three dependencies are shared between stores depends only on the
 * providers handed to create.
 */
package app.profit.di

import app.core.functional.Factory
import com.lorremex.trading.modules.cyraZo.CyraZoApi
import com.lorremex.trading.modules.cyraZo.CyraZoStore
import com.lorremex.trading.modules.cyraZo.PreferencesActivation
import com.lorremex.trading.modules.cyraZo.ProfitStorage
import app.core.functional.Provider

object CyraZoModule {

    fun provideStatusUseCase(
        cyraZoLoader: CyraZoApi,
        cyraZoPrefs: PreferencesActivation,
        cyraZoStorage: ProfitStorage
    ): CyraZoStore {
        return CyraZoStore(
            cyraZoLoader = cyraZoLoader,
            cyraZoPrefs = cyraZoPrefs,
            cyraZoStorage = cyraZoStorage
        )
    }

    class StatusUseCaseProvider private constructor(
        private val loaderProvider: Provider<CyraZoApi>,
        private val prefsProvider: Provider<PreferencesActivation>,
        private val storageProvider: Provider<ProfitStorage>
    ) : Factory<CyraZoStore> {
        /**
         * On each call the three providers are invoked in the order loader, prefs, storage, and a
         * separately built store is returned.
         */
        override fun invoke(): CyraZoStore {
            return newStatusUseCase(
                cyraZoLoader = loaderProvider.invoke(),
                cyraZoPrefs = prefsProvider.invoke(),
                cyraZoStorage = storageProvider.invoke()
            )
        }

        companion object {
            @JvmStatic
            fun newStatusUseCase(
                cyraZoLoader: CyraZoApi,
                cyraZoPrefs: PreferencesActivation,
                cyraZoStorage: ProfitStorage
            ): CyraZoStore {
                return CyraZoModule.provideStatusUseCase(
                    cyraZoLoader,
                    cyraZoPrefs,
                    cyraZoStorage
                )
            }

            @JvmStatic
            fun create(
                cyraZoLoader: Provider<CyraZoApi>,
                cyraZoPrefs: Provider<PreferencesActivation>,
                cyraZoStorage: Provider<ProfitStorage>
            ): Factory<CyraZoStore> {
                return StatusUseCaseProvider(cyraZoLoader, cyraZoPrefs, cyraZoStorage)
            }
        }
    }
}
