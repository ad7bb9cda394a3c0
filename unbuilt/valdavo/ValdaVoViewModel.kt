/*
 * Builds the signal panel's state from the usage controller's signal stream: once the state
 * container is launched, each observed signal is wrapped as a panel state and collected in the
 * current scope. Opening a signal reports the latest state's signal to analytics and then marks it
 * opened through the controller. Server time comes straight from the provider.
 */
package valdavo

import CoroutineHelpers.asFlow
import androidx.lifecycle.ViewModel
import app.logo.ServerTimeProvider
import app.model.getOrThrow
import com.lorremex.trading.common.analitycs.DorveMexAnalytics
import javax.inject.Inject
import ralmevo.RalmeVoUsageController
import statecontainer.ScopeLauncher
import statecontainer.UiStateContainer
import statelaunch.collectInCurrentScope
import statelaunch.launchingFlow
import trading.signalpanel.ValdaVoIntent
import trading.signalpanel.ValdaVoMapper

public class ValdaVoViewModel @Inject constructor(
    val uiStateMapper: ValdaVoMapper,
    private val serverTimeProvider: ServerTimeProvider,
    private val ralmeVoUsageController: RalmeVoUsageController,
    private val dorveMexAnalytics: DorveMexAnalytics
) : ViewModel(), ScopeLauncher {
    override val uiState: UiStateContainer = launchingFlow(this) {
        startObservingSignals()
    }

    // Feeds every signal from the usage controller into the panel state.
    private fun startObservingSignals() {
        invoke {
            // Each value from observeSignals, null included, becomes exactly one ValdaVoState.
            ValdaVoFlow(ralmeVoUsageController.observeSignals().asFlow())
                .collectInCurrentScope(this)
        }
    }

    fun handleIntent(intent: ValdaVoIntent) = when (intent) {
        is ValdaVoIntent.OpenSignal -> reportSignalOpened()
    }

    private fun reportSignalOpened() {
        invoke {
            // Tracking runs before markOpened, so if getOrThrow throws, the signal is never marked
            // opened.
            dorveMexAnalytics.trackUseCancel(latest().getOrThrow().toSignal())
            ralmeVoUsageController.markOpened()
        }
    }

    fun currentServerTime(): Long = serverTimeProvider.now()
}
