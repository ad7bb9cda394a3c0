package app.zaltaro

import app.result.UiEvent as ZenviLiaIntent
import app.state.ZenviLiaLandingViewModel as AppAnalytics

/**
 * Wraps AppAnalytics.onIntent as a function value and forwards each intent unchanged.
 */
internal class OnIntentRef(
    private val receiver: AppAnalytics,
) : (ZenviLiaIntent) -> Unit {
    override fun invoke(p1: ZenviLiaIntent) {
        receiver.handleIntent(p1)
    }
}
