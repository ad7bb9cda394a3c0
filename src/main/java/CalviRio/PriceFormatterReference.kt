/*
 * Adapts PredictionStateMapper.formatPrice into a (Long) -> String function value, delegating
 * every call unchanged.
 */
package CalviRio

import app.events.PredictionStateMapper

private class PriceFormatterReference(private val receiver: PredictionStateMapper) : (Long) -> String {
    override fun invoke(price: Long): String = receiver.formatPrice(price)
}
