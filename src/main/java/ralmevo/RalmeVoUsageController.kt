package ralmevo

import com.lorremex.trading.data.types.Signal
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The trading signal that the trader chose to follow on the trade panel, none until one is chosen. */
class RalmeVoUsageController {
    private val signalState = MutableStateFlow<Signal?>(null)

    val signalFlow: StateFlow<Signal?> = signalState

    val signal: Signal? get() = signalState.value

    /** The trader chose [signal] on the signals screen. */
    fun trackSignalSelected(signal: Signal) {
        signalState.value = signal
    }
}
