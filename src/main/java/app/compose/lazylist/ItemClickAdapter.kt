/*
 * Each call emits one fixed UnlockClick event through the wrapped onEvent callback.
 */
package app.compose.lazylist

import app.status.mapper.ProfileStatusEvent

internal class ItemClickAdapter(
    private val onEvent: (ProfileStatusEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(ProfileStatusEvent.UnlockClick)
    }
}
