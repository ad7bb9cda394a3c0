/*
 * Input for AssetBannerMapper.map, where a null asset maps to EmptyAsset.
 */
package cyrazo.banner

import app.trading.assets.BinAsset

data class CyraZoAssetBannerState(val cyraZoAsset: BinAsset?)
