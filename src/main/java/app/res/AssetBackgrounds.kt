package app.res

import com.lorremex.trading.R

/** The asset list's rate badge colours: white, green for an open asset, orange for a closed one or a personal rate. */
object AssetBackgrounds {
    val white_8dp_bg = R.color.white_8dp_bg
    val green_8dp_bg = R.color.green_8dp_bg
    val orange_8dp_bg = R.color.orange_8dp_bg
    val orange_4dp_bg = R.color.orange_4dp_bg
    val orange_16 = R.color.orange_16
}
