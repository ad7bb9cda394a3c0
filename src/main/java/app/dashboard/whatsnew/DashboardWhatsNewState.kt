/*
 * Dashboard what's-new input: a notification count and the loading state of an optional post
 * preview.
 */
package app.dashboard.whatsnew

import app.model.LoadingState
import com.lorremex.trading.data.types.WhatsNewPostPreview

data class DashboardWhatsNewState(
  val notificationCount: Int,
  val postPreviewLoadingState: LoadingState<WhatsNewPostPreview?>,
)
