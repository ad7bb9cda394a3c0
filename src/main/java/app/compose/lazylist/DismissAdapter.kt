package app.compose.lazylist

import app.status.mapper.ProfileStatusEvent

/**
 * The user's row's id copy: every click becomes the same CopyIdClick event.
 */
internal class DismissAdapter(
    private val onEvent: (ProfileStatusEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(ProfileStatusEvent.CopyIdClick)
    }
}
