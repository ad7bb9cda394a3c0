package app.profile.info

import app.compose.ext.Identifiable

/**
 * Written because no file holds it: the statuses page's row of the user (StatusPageMapper builds it,
 * ProfileInfo shows it): its list key, the title (first name or e-mail) and the user's id.
 */
data class MessageItem(
    override val key: String,
    val title: String,
    override val id: String,
) : Identifiable
