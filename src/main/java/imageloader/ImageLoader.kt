package imageloader

import android.widget.ImageView
import app.cfd.asset.AssetImages.ImageRequest
import tournament.adapters.into

object ImageLoader {
    /** Loads the requested image into [view]. */
    fun load(view: ImageView, source: ImageRequest) = source.into(view)
}
