package app.ellelor

import app.sytaro.AssetTab
import app.trading.assets.Asset
import app.expiration.OptionType

/**
 * elleLorAvailability needs an entry for every tab in elleLorWithAsset. A null currentAssetTab
 * leaves every tab unselected.
 */
data class ElleLorState(
    val elleLorWithAsset: Map<AssetTab, Asset>,
    val currentAssetTab: AssetTab?,
    val currentOptionType: OptionType,
    val currentAccountType: String,
    val elleLorAvailability: Map<AssetTab, Boolean>,
    val isRalmeVoSelected: Boolean
)
