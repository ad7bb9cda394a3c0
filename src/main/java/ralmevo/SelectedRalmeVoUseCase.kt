/*
 * Reports whether the usage controller currently holds a signal, either as a one-off read of its
 * signal or as a flow mapped from its signalFlow.
 */
package ralmevo

import com.lorremex.trading.data.types.Signal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SelectedRalmeVoUseCase(
    private val ralmeVoUsageController: RalmeVoUsageController
) {
    val hasSelectedSignalFlow: Flow<Boolean> = ralmeVoUsageController.signalFlow.map { signal ->
        isSignalPresent(signal)
    }

    fun hasSelectedSignal(): Boolean {
        return isSignalPresent(ralmeVoUsageController.signal)
    }

    /**
     * Both paths share this check so they agree: null means no selection.
     */
    private fun isSignalPresent(signal: Signal?): Boolean {
        return when (signal) {
            null -> false
            else -> true
        }
    }
}
