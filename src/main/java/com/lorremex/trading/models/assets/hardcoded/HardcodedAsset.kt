/*
 * Fixed list of assets, each pairing an integer id with an optional ric string and a display name;
 * passing values() to AssetIdentifier.idsOf gives their ids.
 */
package com.lorremex.trading.models.assets.hardcoded

@Suppress("unused")
enum class HardcodedAsset(
    override val id: Int,
    val ric: String? = null,
    val assetName: String = ""
) : AssetIdentifier {

    /**
     * All fifteen entries have distinct ids, so idsOf(values()) yields a set of fifteen ids.
     */
    EURUSD(1007, "EURO", "EUR/USD"),
    GOLD(232, "XAU/USD-HSFX", "Gold"),
    GOLD_NASDAQ_24(1151, "XAU/USD-HSFX2", "GOLD NASDAQ 24"),
    APPLE(226, "AAPL", "Apple"),
    /**
     * Named arguments bind by name, so listing ric before id here still sets id to 227.
     */
    GOOGLE(ric = "GOOG", id = 227, assetName = "Google"),
    DOWJONESIA(id = 293, ric = "INDU", assetName = "Dow Jones IA"),
    NASDAQ100(id = 294, ric = "NDX", assetName = "NASDAQ 100"),
    ADAUSD(ric = "ADA/USD-CXDXF", id = 358, assetName = "Cardano"),
    LITECOIN(id = 277, ric = "LTC/USD", assetName = "Litecoin"),
    AUDCAD_OTC(244, "Z-AUD/CAD2", "AUD/CAD (OTC)"),
    EURCAD_OTC(302, "Z-EUR/CAD2", "EUR/CAD (OTC)"),
    EURUSD_OTC(235, "Z-EUR/USD2", "EUR/USD (OTC)"),
    GBPJPY_OTC(237, "Z-GBP/JPY2", "GBP/JPY (OTC)"),
    GBPUSD_OTC(241, "Z-GBP/USD2", "GBP/USD (OTC)"),
    USDJPY_OTC(299, "Z-USD/JPY2", "USD/JPY (OTC)")

}
