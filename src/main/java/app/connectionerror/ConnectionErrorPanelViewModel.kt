/*
 * Keeps the connection-error panel's state in an Orbit container, copying each value of the panel
 * use case's readiness flow into the connected field. A retry re-runs preloading and starts the
 * socket runners, then re-arms a flag. While armed, the next connected value sends a click-stream
 * event and an analytics log, then disarms the flag, so that happens once per retry.
 */
package app.connectionerror

import androidx.lifecycle.ViewModel
import app.connectionerror.state.ConnectionErrorState
import app.connectionerror.state.ConnectionErrorStateMapper
import app.preloading.AsyncPreloadingUseCase
import app.socket.SocketRunnerGroup
import com.lorremex.trading.common.analitycs.LoadingFailedAnalytics
import com.lorremex.trading.modules.clickstream.metric.ClickStreamEvent2
import com.lorremex.trading.modules.clickstream.metric.ClickStreamMetricUseCase
import dev.zacsweers.metro.Inject
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

@Inject
class ConnectionErrorPanelViewModel(
    val uiStateMapper: ConnectionErrorStateMapper,
    private val asyncPreloadingUseCase: AsyncPreloadingUseCase,
    private val socketRunnersUseCase: SocketRunnerGroup,
    private val connectionErrorPanelUseCase: ConnectionErrorPanelUseCase,
    private val connectionErrorPanelAnalytics: LoadingFailedAnalytics,
    private val clickStreamMetricUseCase: ClickStreamMetricUseCase,
) : ViewModel(),
    ContainerHost<ConnectionErrorState, Nothing> {

    /**
     * Readiness collection begins from the container's creation block, with connected starting
     * false.
     */
    override val container = container<ConnectionErrorState, Nothing>(initialState()) {
        observeConnectionState()
    }

    /**
     * Starts armed, so the first connected value logs even without a retry.
     */
    private var canRetry = true

    private fun initialState(): ConnectionErrorState {
        return ConnectionErrorState(
            connected = false,
        )
    }

    fun restartConnection() {
        connectionErrorPanelAnalytics.logLoadingFailedButtonClick()
        asyncPreloadingUseCase.preload()
        socketRunnersUseCase.startAll()
        canRetry = true
    }

    /**
     * Disarming here stops later connected values from logging again until the next retry.
     */
    private fun onTryAgainClicked() {
        clickStreamMetricUseCase.sendEvent(ClickStreamEvent2.DEPENDENCY_TRY_AGAIN)
        connectionErrorPanelAnalytics.logLoadingFailedShown()
        canRetry = false
    }

    private fun observeConnectionState() {
        intent {
            connectionErrorPanelUseCase
                .readiness
                .collect { connected ->
                    if (connected && canRetry) { onTryAgainClicked() }
                    // State is updated for every value, whether or not the flag was armed.
                    reduce { state.copy(connected = connected) }
                }
        }
    }
}
