package trading.header

import resources.R.color as ResourceIds4
import resources.R.string as ResourceIds5
import resources.R.drawable as PaymentsAvailabilityUseCase
import android.content.Context
import app.channel.lazyColor
import app.channel.lazyString
import app.signals.expiryMinutes
import trading.deals.getExpirationMinutes as getDurationMinutes
import com.lorremex.trading.data.types.Signal
import com.lorremex.trading.data.types.deal.Trend
import com.lorremex.trading.data.types.deal.BinDeal

/**
 * Labels, colors and the format string are loaded on first use and then reused for every header.
 */
internal class TradingHeaderFormatter(context: Context) {

    private val callLabel by context.lazyString(ResourceIds5.trend_call)
    private val putLabel by context.lazyString(ResourceIds5.trend_put)

    private val callColor by context.lazyColor(ResourceIds4.trend_call_color)
    private val putColor by context.lazyColor(ResourceIds4.trend_put_color)

    private val expirationFormat by context.lazyString(ResourceIds5.expiration_time_minutes_format)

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
            expirationTimeMinutes = signal.expiryMinutes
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
