/*
 * Returns non-success states unchanged; maps a success state through the filter, and keeps the
 * original when the filter returns null.
 */
package app.lottery.tickets

import app.model.Async

class FilterLambda(
    private val filter: (Async.Success<*>) -> Any?
) : (Any) -> Any {
    override fun invoke(state: Any): Any {
        if (state !is Async.Success<*>) return state
        @Suppress("UNCHECKED_CAST")
        val current = state as Async.Success<Any?>
        return filter(current) ?: state
    }
}
