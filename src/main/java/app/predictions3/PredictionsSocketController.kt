/*
 * Ties the prediction socket's connection to network availability while the observer is alive. On
 * start it collects online-state changes in the given scope; on destroy it cancels that scope's
 * child jobs, which ends the collection.
 */
package app.predictions3

import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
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
        networkStateRepository.observeOnline()
            .distinctUntilChanged()
            .drop(1)
            .onEach { isConnected ->
                if (!isConnected) {
                    predictionsSocketRunner.disconnect()
                }
            }
            .filter { it }
            .onEach {
                predictionsSocketRunner.start()
            }
            .launchIn(scope)
    }

    override fun onStart() {
        collectNetworkState()
    }

    override fun onDestroy() {
        // Cancelling only the children leaves the scope itself usable, so a later onStart can
        // launch collection again.
        scope.coroutineContext.cancelChildren()
    }
}
