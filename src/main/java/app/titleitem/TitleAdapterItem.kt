/*
 * Holds one title row's data; a null tagText hides the tag.
 */
package app.titleitem

import android.graphics.drawable.Drawable
import app.delegate.DelegateItem

data class TitleAdapterItem(
    override val id: String,
    val icon: Drawable?,
    val text: String,
    val color: Int,
    val tagText: String? = null
) : DelegateItem
