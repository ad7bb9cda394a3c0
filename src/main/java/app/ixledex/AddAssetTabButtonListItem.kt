/*
 * Immutable list-item model for an add-tab button, with a fixed default id.
 */
package app.ixledex

import app.compose.ext.Identifiable

data class AddAssetTabButtonListItem(
    override val id: String = "AddAssetTabButton",
    val isEnabled: Boolean,
) : Identifiable
