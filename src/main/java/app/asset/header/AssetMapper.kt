/*
 * Builds asset header view objects from an asset or a deal, turning an icon URL into an image
 * request through the item factory.
 */
package app.asset.header

import app.asset.state.AssetItemFactory
import app.assets.AssetSelectionManager
import app.trading.assets.Asset
import com.lorremex.trading.data.types.deal.BinDeal

class AssetMapper(
    private val assetsMapper: AssetItemFactory,
    private val tabManager: AssetSelectionManager
) {

    fun mapAsset(asset: Asset): AssetHeaderVO {
        val assetIcon = asset.icon.url
        return AssetHeaderVO(
            assetName = asset.name,
            assetIconImageRequest = assetsMapper.assetIcon(assetIcon)
        )
    }

    /**
     * The name comes from the deal, and the icon is looked up by the deal's asset RIC.
     */
    fun mapDeal(deal: BinDeal): AssetHeaderVO {
        // A null result passes a null URL to assetIcon.
        val asset = tabManager.getIconFor(deal.assetRic)
        return AssetHeaderVO(
            assetName = deal.assetName,
            assetIconImageRequest = assetsMapper.assetIcon(asset?.url)
        )
    }
}
