/*
 * Models a paged list of prediction markets, each carrying its positions, read from JSON through
 * Gson using the SerializedName keys on the backing fields. The class serves as a Page by
 * returning the market list as content and the next-cursor string as cursor. Each position holds
 * its own order book snapshot and a status string, and computes a floored payout-per-quantity
 * price. The top-level extensions never mutate anything: they return copies that keep only
 * positions whose status is exactly "OPEN", test whether any such position exists, or swap in a
 * fresh order book looked up by market id.
 */
package com.lorremex.trading.data.types

import app.paging.Page
import com.google.gson.annotations.SerializedName
import java.util.Date
import kotlin.math.floor


data class ObmeRa(
    @field:SerializedName("markets") val obmeRa: List<PredictionMarketWithPositions>,
    @field:SerializedName("next_cursor") val nextCursor: String? = null
): Page<ObmeRa.PredictionMarketWithPositions> {

    data class PredictionMarketWithPositions(
        @field:SerializedName("market_id") val marketId: String,
        @field:SerializedName("market_title") val marketTitle: String,
        @field:SerializedName("event_id") val eventId: String,
        @field:SerializedName("event_title") val eventTitle: String,
        @field:SerializedName("opens_at") val opensAt: Date?,
        @field:SerializedName("closes_at") val closesAt: Date?,
        @field:SerializedName("positions") val positions: List<PredictionPosition>
    )

    data class PredictionPosition(
        @field:SerializedName("position_id") val positionId: String,
        @field:SerializedName("event_id") val eventId: String,
        @field:SerializedName("event_title") val eventTitle: String,
        @field:SerializedName("market_id") val marketId: String,
        @field:SerializedName("market_title") val marketTitle: String,
        @field:SerializedName("image_url") val imageUrl: String?,
        @field:SerializedName("token") val option: String,
        @field:SerializedName("confirmed_qty") val confirmedQty: Double,
        @field:SerializedName("confirmed_amount") val confirmedAmount: Long,
        @field:SerializedName("potential_payout") val potentialPayout: Long,
        @field:SerializedName("realized_pnl") val realizedPnl: Long,
        @field:SerializedName("market_data") val predictionOrderBook: PredictionOrderBook,
        @field:SerializedName("status") val status: String,
        @field:SerializedName("opened_at") val openedAt: Date,
        @field:SerializedName("closed_at") val closedAt: Date?,
        @field:SerializedName("expired_at") val expiredAt: Date?,
    ) {

        // Matching uppercases the input first, so "yes", "Yes" and "YES" all map to YES.
        enum class Option {
            YES,
            NO,
            ;

            companion object {

                // Unknown values fall back to NO
                fun fromString(value: String): Option = entries.firstOrNull { it.name == value.uppercase() } ?: NO
            }
        }

        // Divides payout by quantity in floating point, then floors it; for example, a payout of
        // 1000 over a quantity of 3.0 gives 333.33, which becomes 333. A zero or negative quantity
        // returns 0 instead of dividing.
        fun getContractPriceCents(): Long {
            if (confirmedQty <= 0) {
                return 0L
            } else {
                return floor(potentialPayout / confirmedQty).toLong()
            }
        }

        object Status {

            /**
             * Holds four of the seven statuses and leaves out ACTIVE, FILLED and CANCELED. The
             * constants it names are compile-time consts, so using them before their declarations
             * still yields their values.
             */
            val SUPPORTED_TYPES = setOf(
                OPEN,
                AWAITING_SETTLEMENT,
                SETTLED,
                CLOSED
            )


            const val OPEN = "OPEN"
            const val ACTIVE = "ACTIVE"
            const val FILLED = "FILLED"
            const val AWAITING_SETTLEMENT = "AWAITING_SETTLEMENT"
            const val SETTLED = "SETTLED"
            const val CLOSED = "CLOSED"
            const val CANCELED = "CANCELLED"
        }
    }

    override val content: List<PredictionMarketWithPositions>
        get() = this.obmeRa

    override val cursor: String?
        get() = this.nextCursor
}


/**
 * The copy keeps every market field and may end with an empty positions list.
 */
fun ObmeRa.PredictionMarketWithPositions.filterOpenPositions(): ObmeRa.PredictionMarketWithPositions {
    return copy(
        positions = positions.filter { it.isOpen },
    )
}

fun ObmeRa.PredictionMarketWithPositions.hasOpenPositions(): Boolean {
    return this.positions.any { it.isOpen }
}

/**
 * The lookup uses this market's marketId, not each position's own marketId. When no entry matches,
 * the same instance is returned; otherwise every position gets the same new book.
 */
fun ObmeRa.PredictionMarketWithPositions.updateOrderBooks(
    newOrderBooksByMarketId: Map<String, PredictionOrderBook>,
): ObmeRa.PredictionMarketWithPositions {
    val newByMarketId = newOrderBooksByMarketId[marketId] ?: return this
    return copy(
        positions = positions.map { position ->
            position.copy(
                predictionOrderBook = newByMarketId,
            )
        }
    )
}

/**
 * Compares case-sensitively against "OPEN" only, so AWAITING_SETTLEMENT and every other status
 * counts as not open.
 */
private val ObmeRa.PredictionPosition.isOpen: Boolean
    get() {
        return when(status) {
            "OPEN" -> true
            else -> false
        }
    }
