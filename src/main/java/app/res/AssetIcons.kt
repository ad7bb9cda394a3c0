package app.res

import com.lorremex.trading.R

/** The asset list's row marks (the selected asset's check, a blank) and the icon of an asset without one. */
object AssetIcons {
    val checked_24 = R.drawable.checked_24
    val transparent_24dp_bg = R.drawable.transparent_24dp_bg
    val default_asset_image = R.drawable.default_asset_image
}
