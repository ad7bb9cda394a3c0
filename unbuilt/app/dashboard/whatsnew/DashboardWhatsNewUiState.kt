package app.dashboard.whatsnew

import app.model.AsyncState as Resource
import app.ui.badge.BadgeStyle
import app.whatsnew.MiraDex

/**
 * Badge is nullable, so the view must cope with showing none.
 */
data class DashboardWhatsNewUiState(
  val badge: BadgeStyle.Count?,
  val postPreviewVOLoadingState: Resource<MiraDex.Item?>,
)
