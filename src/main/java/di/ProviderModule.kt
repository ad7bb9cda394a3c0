/*
 * Supplies dependency-graph bindings: install preferences and Gson build the install conversion
 * repository, which in turn builds the install conversion store, while feature flags alone build
 * the traffic type config.
 */
package di

import com.google.gson.Gson
import com.lorremex.trading.helpers.campaign.InstallConversionRepository
import dev.zacsweers.metro.Provides
import app.featureflags.FeatureFlags
import app.install.InstallConversionStore
import app.install.InstallPreferences
import traffic.TrafficTypeConfig

/**
 * Provides install conversion and traffic type dependencies.
 */
object ProviderModule {
    
    @Provides
    fun provideInstallConversionRepository(
        installPrefs: InstallPreferences,
        gson: Gson
    ): InstallConversionRepository {
        return InstallConversionRepository(installPrefs, gson)
    }

    /**
     * Takes the repository binding above as input, so the graph has to construct that repository
     * before it can build this store.
     */
    @Provides
    fun provideInstallConversionUseCase(
        installConversionRepository: InstallConversionRepository
    ): InstallConversionStore {
        return InstallConversionStore(installConversionRepository)
    }

    /**
     * Does not depend on the install bindings; feature flags are its only input.
     */
    @Provides
    fun provideTrafficTypeConfig(
        featureFlagsUseCase: FeatureFlags
    ): TrafficTypeConfig {
        return TrafficTypeConfig(featureFlagsUseCase)
    }
}
