package app.zaltaro

import app.result.UiEvent as ZenviLiaIntent
import app.state.ZenviLiaLandingViewModel

/**
 * Wraps ZenviLiaLandingViewModel.onIntent as a function value and forwards each intent unchanged.
 */
internal class OnIntentRef(
    private val receiver: ZenviLiaLandingViewModel,
) : (ZenviLiaIntent) -> Unit {
    override fun invoke(p1: ZenviLiaIntent) {
        receiver.handleIntent(p1)
    }
}
