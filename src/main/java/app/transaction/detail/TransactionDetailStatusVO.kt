/*
 * A display model for one status row: an icon, an optional progress color, texts, and a
 * description color.
 */
package app.transaction.detail

import android.graphics.drawable.Drawable

data class TransactionDetailStatusVO(
    val icon: Drawable,
    val progressColor: Int?,
    val name: String,
    val description: String?,
    val descriptionColor: Int,
    val info: String? = null,
    val descriptionLink: String? = null
)
