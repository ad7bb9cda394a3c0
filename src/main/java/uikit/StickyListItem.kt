package uikit

import app.compose.ext.Identifiable

/** A list row that can stay pinned at the top while the list scrolls under it. */
interface StickyListItem : Identifiable {
    val isSticky: Boolean
}
