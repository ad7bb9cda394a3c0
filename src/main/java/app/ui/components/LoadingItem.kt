package app.ui.components

import app.compose.ext.Identifiable
import app.delegate.DelegateItem

/**
 * The list item that stands where a list's content is still loading.
 */
data class LoadingItem(
    override val id: String = "Loading"
) : Identifiable, DelegateItem
