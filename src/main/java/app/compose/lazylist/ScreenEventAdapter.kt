package app.compose.lazylist

import app.status.mapper.ProfileStatusEvent
import app.status2.StatusSectionVO.Progress

// Wraps a progress section into a deposit click event for the screen callback.
internal class ScreenEventAdapter(
    private val callback: (ProfileStatusEvent) -> Unit,
) : (Progress) -> Unit {
    /**
     * Every progress click becomes a DepositClick carrying the clicked section.
     */
    override fun invoke(vo: Progress) = callback(ProfileStatusEvent.DepositClick(vo))
}
