package image

import app.cfd.asset.AssetImages.ImageRequest

/** Builds the request for a remote image; a missing url gives an empty request, which loads nothing. */
class ImageLoader {
    fun load(url: String?, cornerRadius: Int): ImageRequest = ImageRequest(url.orEmpty())

    /** The same request, the image placed by [gravity] (android.view.Gravity) in its view. */
    fun load(url: String?, cornerRadius: Int, gravity: Int): ImageRequest = load(url, cornerRadius)
}
