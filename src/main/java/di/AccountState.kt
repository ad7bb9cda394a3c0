package di

import dev.zacsweers.metro.Provides
import app.install.ConversionFilter
import app.install.InstallConversionStore
import app.status.StatusStore
import traffic.TrafficTypeConfig

/**
 * Provides the conversion filter built from the status, install conversion and traffic type dependencies.
 */
object AccountState {
    /**
     * Resolves only in a graph that also binds StatusStore and the store and config from
     * ProviderModule.
     */
    @Provides
    fun provideConversionFilter(
        statusUseCase: StatusStore,
        installConversionUseCase: InstallConversionStore,
        trafficTypeConfig: TrafficTypeConfig
    ): ConversionFilter {
        return ConversionFilter(
            statusUseCase = statusUseCase,
            installConversionUseCase = installConversionUseCase,
            trafficTypeConfig = trafficTypeConfig
        )
    }
}
