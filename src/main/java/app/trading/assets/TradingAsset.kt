package app.trading.assets

/** The files name the DRT asset TradingAsset. */
typealias TradingAsset = DrtAsset
