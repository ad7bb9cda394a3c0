package app.asset.state

/**
 * The state of the trade panel that TradeModeHolder keeps; Standby until a trade starts.
 */
enum class TradeMode {
    Standby,
}
