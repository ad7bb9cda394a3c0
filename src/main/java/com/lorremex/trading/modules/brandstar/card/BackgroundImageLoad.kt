package com.lorremex.trading.modules.brandstar.card

import android.widget.ImageView
import app.cfd.asset.AssetImages.ImageRequest
import com.bumptech.glide.Glide

/** A card background's load: the image cropped to fill its view when [centerCrop], else fitted in it. */
class BackgroundImageLoad(private val url: String, private val centerCrop: Boolean) {
    fun into(view: ImageView) {
        val request = Glide.with(view).load(url)
        (if (centerCrop) request.centerCrop() else request.fitCenter()).into(view)
    }
}

fun ImageRequest.configure(centerCrop: Boolean) = BackgroundImageLoad(url, centerCrop)
