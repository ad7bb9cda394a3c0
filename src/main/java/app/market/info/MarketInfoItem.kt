package app.market.info

import app.compose.ext.Identifiable

/** The market's info card row, its text telling what the market is. */
data object MarketInfoItem : Identifiable {
    override val id: String get() = "MarketInfo"
}
