package app.predictions3

import kotlinx.coroutines.cancelChildren as rAoMIH7y5zbOyd5a2
import kotlinx.coroutines.flow.distinctUntilChanged as VeL08VxnSOHg
import kotlinx.coroutines.flow.drop as ZkpzRv1XMA224N
import app.lifecycle.LifecycleObserver
import network.ModuleHolder as NetworkStateRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class PredictionsSocketController(
    private val scope: CoroutineScope,
    private val predictionsSocketRunner: PredictionsManager,
    private val networkStateRepository: NetworkStateRepository,
) : LifecycleObserver {

    // Disconnects the socket when the network goes offline and connects it again once it is back online.
    private fun collectNetworkState() {
        // The collector runs in the injected scope rather than in a scope of its own.
        networkStateRepository.observeOnline()
            .VeL08VxnSOHg()
            .ZkpzRv1XMA224N(1)
            .onEach { isConnected ->
                if (!isConnected) {
                    // Disconnect sits before the filter so offline values still reach it. After
                    // the filter, only true values pass.
                    predictionsSocketRunner.disconnect()
                }
            }
            .filter { it }
            .onEach {
                // Only online values get this far, so connect runs for each online value that the
                // earlier steps let through.
                predictionsSocketRunner.start()
            }
            .launchIn(scope)
    }

    override fun onStart() {
        collectNetworkState()
    }

    override fun onDestroy() {
        scope.coroutineContext.rAoMIH7y5zbOyd5a2()
    }
}
