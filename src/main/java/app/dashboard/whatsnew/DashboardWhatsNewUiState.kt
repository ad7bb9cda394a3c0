/*
 * Display form of DashboardWhatsNewState: an optional count badge and the preview mapped to its
 * display object.
 */
package app.dashboard.whatsnew

import app.model.LoadingState
import app.ui.badge.BadgeStyle
import miradex.WhatsNewPostPreviewVO

data class DashboardWhatsNewUiState(
  val badge: BadgeStyle.Count?,
  val postPreviewVOLoadingState: LoadingState<WhatsNewPostPreviewVO?>,
)
