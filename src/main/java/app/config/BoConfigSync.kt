/*
 * Fetches a BoConfig from the loader, saves it to the cache, and exposes the cache's observed
 * config as a flow. Loading starts asynchronously only from permitted states, and SUCCESS is set
 * only after the save returns.
 */
package app.config

import com.lorremex.trading.data.rest.api.response.BoConfig
import SeltaRia.SplashStep
import diagnostics.Diagnostics
import services.StatefulService
import splash.SplashErrors
import dev.zacsweers.metro.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

@Inject
public class BoConfigSync : StatefulService, SplashStep {

  private val apiConfigLoader: BoConfigLoader

  private val storage: BoConfigCache

  public val configFlow: Flow<BoConfig?>

  public constructor(scope: CoroutineScope, apiConfigLoader: BoConfigLoader, storage: BoConfigCache) : super(scope) {
    this.apiConfigLoader = apiConfigLoader
    this.storage = storage

    // The flow comes from storage, so consumers see cached values rather than loader results
    // directly.
    configFlow = storage.observeBoConfig()
  }

  override suspend fun reset() {
    try {
      updateState(AssetsLoadingState.INITIAL)

      storage.clear()
    } catch (ex: Throwable) {
      // Rethrowing cancellation keeps coroutine cancellation working; any other failure is
      // reported and swallowed.
      if (ex is CancellationException) throw ex
      Diagnostics.report(SplashErrors.ResetFailed("${this::class.simpleName}: reset failed", ex))
    }
  }

  override fun load() {
    // Only load when the current state is one the service may start from.
    if (loadingState in StatefulService.states) {
      runAsync(this::loadBoConfig)
    }
  }

  private suspend fun loadBoConfig() {
    val config = apiConfigLoader.fetchBoConfig()
    storage.saveBoConfig(config)
    // Reached only if both fetch and save return without throwing.
    updateState(AssetsLoadingState.SUCCESS)
  }
}
