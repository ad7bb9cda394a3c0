package app.compose.lazylist

import app.status.mapper.ProfileStatusEvent as StatusEvent

/**
 * Carries no item data, so every click becomes the same UnlockClick event.
 */
internal class ItemClickAdapter(
    private val onEvent: (StatusEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(StatusEvent.UnlockClick)
    }
}
