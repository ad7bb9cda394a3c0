/*
 * Events the asset banner emits, such as opening an asset by its ric.
 */
package cyrazo.banner

sealed interface AssetBannerEvent {
    data class OpenAssetClick(val assetRic:String) : AssetBannerEvent
}
