/*
 * Forwards each (String, Boolean) call unchanged to the held fragment's onClickAssetFavorite,
 * fitting a two-argument function type.
 */
package com.lorremex.trading.modules.trading.assets

// Bound reference to AssetsFragment.onClickAssetFavorite.
internal class FavoriteClickReference(private val receiver: AssetsFragment) : Function2<String, Boolean, Unit> {
    override fun invoke(p1: String, p2: Boolean) = receiver.onClickAssetFavorite(p1, p2)
}
