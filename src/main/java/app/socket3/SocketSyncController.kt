/*
 * Keeps the app socket in step with network connectivity: after the first observed state, each
 * switch to offline force-disconnects the socket and each switch back to online starts it again.
 * onStart launches this pipeline once in the injected scope, and stop cancels that scope's
 * context. A nested Flow wrapper drops offline values after the disconnect side effect has already
 * run on them, and a Factory builds instances from providers.
 */
package app.socket3

import controllers.BonusController
import app.core.functional.Provider
import app.lifecycle.LifecycleObserver
import network.ModuleHolder as NetworkStateRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SocketSyncController(
    override val scope: CoroutineScope,
    private val appSocketRunner: AppConnectionManager,
    private val networkStateRepository: NetworkStateRepository
) : LifecycleObserver, BonusController {
    /**
     * Never reset, so the collector launches at most once per instance, even after stop.
     */
    private var started = false

    // Skips the initial network state, disconnects when going offline and reconnects when back online.
    private fun observeConnectionState() {
        // Example: states true, true, false, true become true, false, true after
        // distinctUntilChanged, then false, true after drop(1); false disconnects here, then the
        // wrapper filters it out, so only the final true reaches start().
        ConnectionStateFlow(networkStateRepository.observeOnline().distinctUntilChanged().drop(1).onEach {
            if (!it) {
                appSocketRunner.forceDisconnect()
            }
        }).onEach {
            appSocketRunner.start()
        }.launchIn(scope)
    }

    /**
     * Only the first call launches the collector, so a later start adds no second observer
     * reacting to the same changes.
     */
    override fun onStart() {
        if (started) return
        started = true
        observeConnectionState()
    }

    /**
     * Cancels the whole coroutine context of the shared scope, ending the collector and any other
     * job launched in that scope.
     */
    override fun stop() = scope.coroutineContext.cancel()


    // Passes on only the "online" values.
    private class ConnectionStateFlow(private val upstream: Flow<Boolean>) :
        Flow<Boolean> {
        // Each collection wraps the downstream collector anew, so the filter holds no state
        // between collectors.
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(ConnectionFilter(collector))
        }

        private class ConnectionFilter(private val collector: FlowCollector<Boolean>) :
            FlowCollector<Boolean> {
            override suspend fun emit(value: Boolean) {
                if (value) {
                    collector.emit(value)
                }
            }
        }
    }

    @Deprecated("This synthesized declaration should not be used directly")
    class Factory private constructor(
        private val scopeProvider: Provider<CoroutineScope>,
        private val runnerProvider: Provider<AppConnectionManager>,
        private val repositoryProvider: Provider<NetworkStateRepository>
    ) : Provider<SocketSyncController> {
        /**
         * Resolves all three providers on every call, so each invocation yields a new controller.
         */
        override fun invoke(): SocketSyncController = newInstance(
            scopeProvider.invoke(),
            runnerProvider.invoke(),
            repositoryProvider.invoke()
        )

        companion object {
            @JvmStatic
            fun newInstance(
                scope: CoroutineScope,
                appSocketRunner: AppConnectionManager,
                networkStateRepository: NetworkStateRepository
            ): SocketSyncController = SocketSyncController(
                scope,
                appSocketRunner,
                networkStateRepository
            )

            @JvmStatic
            fun createProvider(
                scope: Provider<CoroutineScope>,
                appSocketRunner: Provider<AppConnectionManager>,
                networkStateRepository: Provider<NetworkStateRepository>
            ): Provider<SocketSyncController> =
                Factory(
                    scope,
                    appSocketRunner,
                    networkStateRepository
                )
        }
    }
}
