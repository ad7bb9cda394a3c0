/*
 * Turns either a BinDeal or a Signal into a SignalHeaderVO for display. Both public methods reduce
 * their input to a trend and an expiry in minutes and hand them to buildHeader, which picks label,
 * icon and color for the trend and formats the minutes. Labels, colors and the format string come
 * from the Context through lazy delegates, so each resource is read on first use and reused
 * afterwards.
 */
package trading.header

import resources.R
import android.content.Context
import app.channel.lazyColor
import app.channel.lazyString
import app.signals.expiryMinutes
import trading.deals.getExpirationMinutes
import com.lorremex.trading.data.types.Signal
import com.lorremex.trading.data.types.deal.Trend
import com.lorremex.trading.data.types.deal.BinDeal

internal class TradingHeaderFormatter(context: Context) {

    private val callLabel by context.lazyString(R.string.trend_call)
    private val putLabel by context.lazyString(R.string.trend_put)

    private val callColor by context.lazyColor(R.color.trend_call_color)
    private val putColor by context.lazyColor(R.color.trend_put_color)

    private val expirationFormat by context.lazyString(R.string.expiration_time_minutes_format)

    /**
     * The expiry is taken from the deal's getExpirationMinutes, while signals use their
     * expiryMinutes property.
     */
    fun createBinDealHeader(binDeal: BinDeal): SignalHeaderVO =
        buildHeader(
            trend = binDeal.trend,
            expirationTimeMinutes = binDeal.getExpirationMinutes()
        )

    fun createSignalHeader(signal: Signal): SignalHeaderVO =
        buildHeader(
            trend = signal.trend,
            expirationTimeMinutes = signal.expiryMinutes
        )

    /**
     * The three when expressions list CALL and PUT with no else branch, so a new Trend constant
     * must be added to each of them for this to compile.
     */
    private fun buildHeader(
        trend: Trend,
        expirationTimeMinutes: Long
    ): SignalHeaderVO = SignalHeaderVO(
        expirationTime = formatExpiration(expirationTimeMinutes),
        trend = when (trend) {
            Trend.CALL -> callLabel
            Trend.PUT -> putLabel
        },
        trendIconRes = when (trend) {
            Trend.CALL -> R.drawable.ic_trend_call
            Trend.PUT -> R.drawable.ic_trend_put
        },
        trendColor = when (trend) {
            Trend.CALL -> callColor
            Trend.PUT -> putColor
        }
    )

    /**
     * String.format fills the resource pattern with the Long value, so the pattern has to accept
     * an integer argument such as %d.
     */
    private fun formatExpiration(
        expirationTimeMinutes: Long
    ): String = expirationFormat.format(expirationTimeMinutes)
}
