/*
 * Merges every socket connection-state flow with the asset-preloading state into the single
 * boolean readiness flow required by ConnectionErrorPanelUseCase. The socket states are first
 * reduced to one active flag, which is then combined with the preloading state, and repeated equal
 * values are dropped. The nested Factory holds providers for both inputs and builds a fresh
 * instance from them on each invoke.
 */
package app.connectionerror

import app.core.functional.Provider
import app.core.functional.Factory as FunctionalFactory
import app.preloading.AsyncPreloadingUseCase
import services.StatefulService.AssetsLoadingState
import app.socket.ConnectionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlin.jvm.JvmStatic

internal class ConnectionReadiness constructor(
  socketConnectionStateFlows: Set<Flow<ConnectionState>>,
  asyncPreloadingUseCase: AsyncPreloadingUseCase
) : ConnectionErrorPanelUseCase {
  // Emits true while any socket is disconnected or in error.
  private val activeStatesFlow = combine(socketConnectionStateFlows.toList()) { states ->
    states.containsActiveState()
  }

  /**
   * Stops at the first Disconnected or Error state; an empty array yields false.
   */
  private fun Array<ConnectionState>.containsActiveState(): Boolean {
    for (state in this) {
      if (state is ConnectionState.Disconnected || state is ConnectionState.Error) {
        return true
      }
    }
    return false
  }

  // Also true when asset preloading has failed.
  override val readiness: Flow<Boolean> = combine(
    activeStatesFlow,
    asyncPreloadingUseCase.ric()
  ) { connectionLoaded, ricLoadingState ->
    connectionLoaded || ricLoadingState == AssetsLoadingState.FAILURE
  }.distinctUntilChanged()

  class Factory private constructor(
    private val socketFlowsProvider: Provider<Set<@JvmSuppressWildcards Flow<ConnectionState>>>,
    private val useCaseProvider: Provider<AsyncPreloadingUseCase>
  ) : FunctionalFactory<ConnectionReadiness> {

    // Reads both providers on every call, so each invoke builds a new ConnectionReadiness with
    // freshly supplied inputs.
    override fun invoke(): ConnectionReadiness {
      return create(socketFlowsProvider(), useCaseProvider())
    }

    companion object {

      @JvmStatic
      fun create(
        socketConnectionStateFlows: Set<Flow<ConnectionState>>,
        asyncPreloadingUseCase: AsyncPreloadingUseCase
      ): ConnectionReadiness {
        return ConnectionReadiness(socketConnectionStateFlows, asyncPreloadingUseCase)
      }

      @JvmStatic
      fun createProvider(
        socketConnectionStateFlows: Provider<Set<@JvmSuppressWildcards Flow<ConnectionState>>>,
        asyncPreloadingUseCase: Provider<AsyncPreloadingUseCase>
      ): FunctionalFactory<ConnectionReadiness> {
        // Only caller of the private Factory constructor; the providers are stored and not read
        // until invoke.
        return Factory(socketConnectionStateFlows, asyncPreloadingUseCase)
      }
    }
  }
}
