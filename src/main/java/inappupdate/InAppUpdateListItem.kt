/*
 * Identifiable list entry for the in-app update row, whose id defaults to the constant
 * "InAppUpdate".
 */
package inappupdate

import app.compose.ext.Identifiable

data class InAppUpdateListItem(
    override val id: String = "InAppUpdate"
) : Identifiable
