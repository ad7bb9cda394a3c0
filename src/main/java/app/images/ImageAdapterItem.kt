/*
 * Holds one image row: its drawable, scale type and aspect ratio, as bound by ImageViewHolder.
 */
package app.images

import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.delegate.DelegateItem

data class ImageAdapterItem(
    override val id: String,
    @DrawableRes val drawableRes: Int,
    val scaleType: ImageView.ScaleType,
    val dimensionRatio: String,
) : DelegateItem
