package app.trading.assets

/**
 * Checks if this [Asset] represents the same instrument as [asset].
 *
 * Two assets are considered the same if they share the same [Asset.ric] and [Asset.tradingTool].
 * Note that [asset] can be `null`, in which case this method will always return `false`.
 *
 * This is less strict than [Asset.equals].
 *
 * @param asset The asset to compare with.
 * @return `true` if both assets are the same instrument.
 */
fun Asset.isSameAssetAs(asset: Asset?) =
    ric == asset?.ric && tradingTool == asset.tradingTool
