/*
 * Wraps the ordered list of tabs that StatusTabs renders, with a fixed default id.
 */
package profile.status.tabs

import app.compose.ext.Identifiable
import ext.StickyItem

data class StatusTabsVO(
  override val id: String = "StatusTabs",
  val statusTabVOs: List<StatusTabVO>
) : Identifiable, StickyItem
