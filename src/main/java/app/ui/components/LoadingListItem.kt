package app.ui.components

import app.compose.ext.Identifiable

/** A placeholder row of a list whose items are still loading. */
data class LoadingListItem(override val id: String) : Identifiable
