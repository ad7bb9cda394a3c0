import androidx.annotation.DrawableRes

/**
 * The images that prediction cards show: a picture loaded from its URL, or a drawable of the app
 * when there is none.
 */
object PredictionMarketAssets {

    sealed interface ImageData

    data class AssetImageData(val iconUrl: String) : ImageData

    data class EmptyImage(@DrawableRes val resId: Int) : ImageData
}
