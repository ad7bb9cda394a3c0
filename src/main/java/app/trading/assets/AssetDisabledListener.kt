package app.trading.assets

/** Told when an asset leaves the list of tradable assets. */
fun interface AssetDisabledListener {
    fun onDisabled(asset: Asset)
}
