package app.ui.components

import app.compose.ext.Identifiable

/**
 * The list item that stands where a list's content is still loading.
 */
data class LoadingItem(
    override val id: String = "Loading"
) : Identifiable
