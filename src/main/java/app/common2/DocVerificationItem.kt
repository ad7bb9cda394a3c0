package app.common2

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * What the document-verification popup shows for one status: its icon, the icon's tint and the
 * message (DocVerificationItemFactory builds one per status).
 */
data class DocVerificationItem(
    @DrawableRes val iconRes: Int,
    @ColorRes val iconColorRes: Int,
    val title: String,
)
