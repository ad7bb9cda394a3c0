package app.cfd.asset

/**
 * Where an asset's icon is read from: the asset list and deal rows keep the request and compare it,
 * so two requests for the same address are equal.
 */
object AssetImages {

    data class ImageRequest(val url: String)

    /** The icon of the asset with this ric under the given image host. */
    fun iconOf(host: String, ric: String): ImageRequest =
        ImageRequest(host.trimEnd('/') + "/" + ric.replace('/', '_').lowercase() + ".png")
}
