package app.compose.lazylist

import app.status.mapper.ProfileStatusEvent as StatusEvent

/**
 * The user's row's id copy: every click becomes the same CopyIdClick event.
 */
internal class DismissAdapter(
    private val onEvent: (StatusEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(StatusEvent.CopyIdClick)
    }
}
