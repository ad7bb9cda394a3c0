package resources

import com.lorremex.trading.R

/** The fills of the RSI's overbought and oversold zones. */
object RsiZones {
    val upperZone: Int = R.drawable.rsi_upper_zone
    val lowerZone: Int = R.drawable.rsi_lower_zone
}
