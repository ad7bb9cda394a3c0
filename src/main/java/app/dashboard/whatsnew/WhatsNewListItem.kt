/*
 * List entry for the what's-new section, identified by a fixed default id.
 */
package app.dashboard.whatsnew

import app.compose.ext.Identifiable

data class WhatsNewListItem(
  override val id: String = "WhatsNew",
) : Identifiable
