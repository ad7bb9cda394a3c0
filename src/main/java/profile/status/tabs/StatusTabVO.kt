/*
 * Holds one status tab's id, selected state, status name and display title, as drawn in the tab
 * row.
 */
package profile.status.tabs

import app.compose.ext.Identifiable
import app.compose.ext.Selectable
import app.text.TextSource

data class StatusTabVO(
  override val id: String,
  override val isSelected: Boolean,
  val statusName: String,
  val title: TextSource
) : Identifiable, Selectable
