/*
 * Holds the turnover as display text produced by MarketInfoMapper.
 */
package app.marketinfo

data class MarketInfoUiState(
    val turnover: String,
)
