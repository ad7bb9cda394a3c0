package icons

import com.lorremex.trading.R

/**
 * Drawable ids of the prediction screens' icons (predictions part).
 */
object Icons {
    /** The icon that stands for a prediction market without an image of its own. */
    val MIMarket: Int = R.drawable.ic_prediction_market
}
