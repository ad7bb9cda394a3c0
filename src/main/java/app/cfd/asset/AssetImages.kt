package app.cfd.asset

import android.content.Context
import androidx.annotation.DrawableRes

/**
 * Where an asset's icon is read from: the asset list and deal rows keep the request and compare it,
 * so two requests for the same address are equal.
 */
object AssetImages {

    data class ImageRequest(val url: String)

    /** An icon's request by its address; with none, the request of the [placeholder] drawable. */
    class ImageLoader(private val context: Context) {
        fun load(url: String?, @DrawableRes placeholder: Int): ImageRequest =
            ImageRequest(url ?: "android.resource://${context.packageName}/$placeholder")
    }
}
