/*
 * Holds one candle's open, high, low and close, serialized under Gson names, and folds price ticks
 * into it through applyTick. A quote starts either empty (all NaN) or with given values. setAll
 * resets it to a single rate and marks it fresh, so the next tick replaces every value instead of
 * extending the range.
 */
package app.candles

import app.datetime.DateUtils2
import com.google.gson.annotations.SerializedName
import com.lorremex.trading.data.types.OhlcType
import java.util.Date
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class OhlcQuote(createdAt: Date) {

    @SerializedName("open")
    var open = Double.NaN
        private set

    @SerializedName("high")
    var high = Double.NaN

    @SerializedName("low")
    var low = Double.NaN

    @SerializedName("close")
    var close = Double.NaN

    // Ugly flag to mark quote values of a new candle
    private var fresh = true

    /**
     * Is the date of the start of the candle
     */
    @SerializedName("created_at")
    val createdAt: Date = DateUtils2.truncateMillis(createdAt)

    constructor(ohlcQuote: OhlcQuote) : this(
        ohlcQuote.createdAt,
        ohlcQuote.open,
        ohlcQuote.high,
        ohlcQuote.low,
        ohlcQuote.close
    )

    constructor(openDate: Date, open: Double, high: Double, low: Double, close: Double) : this(openDate) {
        this.open = open
        this.high = high
        this.low = low
        this.close = close
        // Given values count as real, so later ticks only extend them.
        this.fresh = false
    }

    constructor(rate: Double, openDate: Date) : this(openDate, rate, rate, rate, rate)

    /**
     * NaN never matches, since both the equality test and the delta test are false for it.
     */
    private fun isApproxEqual(first: Double, second: Double, deltaRate: Double) =
            first == second || abs(first - second) <= deltaRate

    fun isEqualTo(other: OhlcQuote, deltaRate: Double = 0.0) =
        createdAt == other.createdAt &&
                isApproxEqual(open, other.open, deltaRate) &&
                isApproxEqual(high, other.high, deltaRate) &&
                isApproxEqual(low, other.low, deltaRate) &&
                isApproxEqual(close, other.close, deltaRate)

    fun setAll(rate: Double) {
        close = rate
        open = close
        high = close
        low = close
        this.fresh = true
    }

    /**
     * Close always becomes the tick, and while the quote is fresh or NaN, open, high and low take
     * it too. For example, after setAll(1.0), ticks 1.2 then 1.1 give open 1.2, high 1.2, low 1.1
     * and close 1.1.
     */
    fun applyTick(rate: Double) {
        close = rate

        if (open.isNaN() || fresh) {
            open = rate
        }

        if (high.isNaN() || high < rate || fresh) {
            high = rate
        }

        if (low.isNaN() || low > rate || fresh) {
            low = rate
        }
        this.fresh = false
    }

    fun getTrend(): OhlcType = when {
        close > open -> OhlcType.Bull
        close < open -> OhlcType.Bear
        else -> OhlcType.Tie
    }

    override fun toString(): String =
        "create_at: $createdAt open: $open high: $high low: $low close: $close"

    /**
     * Takes the other quote's open and widens the high-low range to cover both, while close and
     * createdAt stay unchanged.
     */
    fun merge(quote: OhlcQuote) {
        open = quote.open
        high = max(high, quote.high)
        low = min(low, quote.low)
    }

    fun isNotAfterCreatedAt(quoteTime: Date) =
        quoteTime.time <= createdAt.time
}
