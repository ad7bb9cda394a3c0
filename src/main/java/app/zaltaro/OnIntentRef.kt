package app.zaltaro

import app.result.UiEvent
import app.state.ZenviLiaLandingViewModel

/**
 * Wraps ZenviLiaLandingViewModel.onIntent as a function value and forwards each intent unchanged.
 */
internal class OnIntentRef(
    private val receiver: ZenviLiaLandingViewModel,
) : (UiEvent) -> Unit {
    override fun invoke(p1: UiEvent) {
        receiver.handleIntent(p1)
    }
}
