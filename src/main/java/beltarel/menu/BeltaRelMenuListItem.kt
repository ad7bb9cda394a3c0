/*
 * Marks a menu list entry whose id defaults to a fixed string.
 */
package beltarel.menu

import app.compose.ext.Identifiable

data class BeltaRelMenuListItem(
    override val id: String = "BeltaRel"
): Identifiable
