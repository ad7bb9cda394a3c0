/*
 * Converts DashboardWhatsNewState into DashboardWhatsNewUiState. The notification count becomes a
 * count badge, and the preview is mapped while it stays inside its loading state.
 */
package app.dashboard.whatsnew

import app.model.map
import app.ui.badge.BadgeStyle
import app.whatsnew.WhatsNewInteractor

class WhatsNewStateMapper(
  private val whatsNewMapper: WhatsNewInteractor,
) {
  /**
   * A null preview stays null instead of being passed to toPreviewItem.
   */
  private fun mapPostPreviewState(state: DashboardWhatsNewState) = state.postPreviewLoadingState.map { whatsNewPostPreview ->
    whatsNewPostPreview?.let(whatsNewMapper::toPreviewItem)
  }

  fun toUiState(state: DashboardWhatsNewState) = DashboardWhatsNewUiState(
    badge = BadgeStyle.Count.of(notificationCount = state.notificationCount),
    postPreviewVOLoadingState = mapPostPreviewState(state),
  )
}
