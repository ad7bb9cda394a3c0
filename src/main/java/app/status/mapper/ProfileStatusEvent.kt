/*
 * Sealed set of events the status screen sends; each case carries only the data its handler needs,
 * and actions without arguments are data objects.
 */
package app.status.mapper

import app.status2.StatusSectionVO
import profile.status.tabs.StatusTabVO as StatusTab

sealed interface ProfileStatusEvent {
    data class Resume(val needReloadData: Boolean) : ProfileStatusEvent

    data class StatusTabClick(
        val statusTabVO: StatusTab
    ) : ProfileStatusEvent

    data class DepositClick(
        val vo: StatusSectionVO.Progress
    ) : ProfileStatusEvent

    /**
     * Only analyticsInfo may be null; title and text are always required.
     */
    data class InfoClick(
        val analyticsInfo: String?,
        val title: String,
        val text: String
    ) : ProfileStatusEvent

    data object UpgradeClick : ProfileStatusEvent

    data object UnlockClick : ProfileStatusEvent

    data object CopyIdClick : ProfileStatusEvent
}
