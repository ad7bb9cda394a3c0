import androidx.annotation.DrawableRes

/**
 * The images that prediction cards show: a picture loaded from its URL, or a drawable of the app
 * when there is none.
 */
object PredictionMarketAssets {

    sealed interface ImageData

    /**
     * [scaleType] and [circleCrop] say how the picture fills its place; a prediction card's icon
     * keeps the defaults (whole picture, square corners).
     */
    data class AssetImageData(
        val iconUrl: String,
        val scaleType: ScaleType = ScaleType.FIT_CENTER,
        val circleCrop: Boolean = false,
    ) : ImageData

    enum class ScaleType { FIT_CENTER, CENTER_CROP }

    data class EmptyImage(@DrawableRes val resId: Int) : ImageData
}
