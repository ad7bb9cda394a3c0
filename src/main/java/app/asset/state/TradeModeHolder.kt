package app.asset.state

/**
 * Standby is both the starting mode and what reset() restores.
 */
class TradeModeHolder {

    var mode: TradeMode = TradeMode.Standby

    fun reset() {
        mode = TradeMode.Standby
    }
}
