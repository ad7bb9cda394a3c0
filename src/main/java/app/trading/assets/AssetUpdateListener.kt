package app.trading.assets

/** Told when an asset's data changes (rates, schedule, activity). */
fun interface AssetUpdateListener {
    fun onUpdate(asset: Asset)
}
