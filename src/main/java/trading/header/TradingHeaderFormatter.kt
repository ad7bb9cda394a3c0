package trading.header

import resources.PaymentsAvailabilityUseCase
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds4
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds5
import android.content.Context
import app.channel.lazyColor
import app.channel.lazyString
import app.signals.getExpiryMinutes
import com.lorremex.trading.data.types.Signal
import com.lorremex.trading.data.types.deal.Trend
import com.lorremex.trading.data.types.deal.BinDeal
import trading.deals.getDurationMinutes

/**
 * Labels, colors and the format string are loaded on first use and then reused for every header.
 */
internal class TradingHeaderFormatter(context: Context) {

    private val callLabel by lazyString(context, ResourceIds5.trend_call)
    private val putLabel by lazyString(context, ResourceIds5.trend_put)

    private val callColor by lazyColor(context, ResourceIds4.trend_call_color)
    private val putColor by lazyColor(context, ResourceIds4.trend_put_color)

    private val expirationFormat by lazyString(context, ResourceIds5.expiration_time_minutes_format)

    /**
     * Deals and signals both go through buildHeader, so the two kinds of header always share one
     * layout.
     */
    fun createBinDealHeader(binDeal: BinDeal): SignalHeaderVO =
        buildHeader(
            trend = binDeal.trend,
            expirationTimeMinutes = binDeal.getDurationMinutes()
        )

    fun createSignalHeader(signal: Signal): SignalHeaderVO =
        buildHeader(
            trend = signal.trend,
            expirationTimeMinutes = signal.getExpiryMinutes()
        )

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
            Trend.CALL -> PaymentsAvailabilityUseCase.ic_trend_call
            Trend.PUT -> PaymentsAvailabilityUseCase.ic_trend_put
        },
        trendColor = when (trend) {
            Trend.CALL -> callColor
            Trend.PUT -> putColor
        }
    )

    /**
     * The format string needs one integer placeholder; for example, "%d min" with 15 gives "15
     * min".
     */
    private fun formatExpiration(
        expirationTimeMinutes: Long
    ): String = expirationFormat.format(expirationTimeMinutes)
}
