/*
 * Holds a quote's timestamp and rate, filled either by Gson from JSON or from a RealtimeQuote,
 * with equality and hashing over both fields.
 */
package app.candles

import com.google.gson.annotations.SerializedName
import app.datetime.DateUtils2
import com.lorremex.trading.data.types.RealtimeQuote
import java.util.Date

class QuoteData {

    /**
     * Reading this before it is set throws, and equals, hashCode and toString all read it.
     */
    @SerializedName("created_at")
    lateinit var createdAt: Date

    /**
     * Stays NaN unless the RealtimeQuote constructor or deserialization sets it.
     */
    var rate: Double = Double.NaN
        private set

    // For JSON
    constructor()

    constructor(date: Date) {
        // A copy of the date is passed to truncateMillis, so the caller's Date object is never the
        // one handed over.
        createdAt = DateUtils2.truncateMillis(Date(date.time))
    }

    /**
     * Delegates to the Date constructor, so the quote's time is truncated as well.
     */
    constructor(quote: RealtimeQuote): this(quote.createdAt){
        this.rate = quote.rate
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as QuoteData

        if (createdAt != other.createdAt) return false
        if (rate != other.rate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = createdAt.hashCode()
        result = 31 * result + rate.hashCode()
        return result
    }

    override fun toString(): String {
        return "${createdAt}: ${rate}"
    }
}
