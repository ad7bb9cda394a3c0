package app.zaltaro

import app.result.ZenviLiaIntent
import com.lorremex.trading.common.analitycs.AppAnalytics

/**
 * Wraps AppAnalytics.onIntent as a function value and forwards each intent unchanged.
 */
internal class OnIntentRef(
    private val receiver: AppAnalytics,
) : (ZenviLiaIntent) -> Unit {
    override fun invoke(p1: ZenviLiaIntent) {
        receiver.onIntent(p1)
    }
}
