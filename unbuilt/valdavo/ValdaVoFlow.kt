package valdavo

import CoroutineHelpers.Flow
import CoroutineHelpers.FlowCollector
import com.lorremex.trading.data.types.Signal
import trading.signalpanel.ValdaVoState

// Wraps each upstream signal into a panel state before passing it on.
class ValdaVoFlow(upstream: Flow<Signal?>) : Flow<ValdaVoState> {
	public override suspend fun collect(collector: FlowCollector<ValdaVoState>) {
		// Each collect re-collects upstream; a null signal still emits a state holding null rather
		// than being dropped.
		this.upstream.collect {
			val state = ValdaVoState(signal = it)
			collector.emit(state)
		}
	}

	private val upstream: Flow<Signal?> = upstream
}
