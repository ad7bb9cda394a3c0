/*
 * Forwards each String it is called with to the held fragment's onAssetClick, fitting a (String)
 * -> Unit slot.
 */
package com.lorremex.trading.modules.trading.assets

// Bound reference to AssetsFragment.onAssetClick.
internal class AssetClickReference(private val receiver: AssetsFragment) : kotlin.jvm.functions.Function1<String, Unit> {
    override fun invoke(p1: String) = receiver.onAssetClick(p1)
}
