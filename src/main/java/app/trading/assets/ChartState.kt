package app.trading.assets

/** What the trading chart can show: nothing yet, no trading tool, no tradable asset, its quotes loading, or the chart. */
enum class ChartState {
    INITIAL,
    PLATFORM_DISABLED,
    ASSET_ERROR,
    LOADING,
    ACTIVE,
}
