package app.compose.lazylist

import app.status.mapper.StatusEvent

/**
 * Every dismiss becomes StatusEvent.Dismissed, whichever message triggered it.
 */
internal class DismissAdapter(
    private val onEvent: (StatusEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(StatusEvent.Dismissed)
    }
}
