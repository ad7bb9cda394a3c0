package app.cashback

import com.lorremex.trading.data.types.cashback.CashbackPercentages
import app.cache.Expirable
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Pairs cashback percentages with the expires_at value that Expirable requires.
 */
data class ExpiringCashbackPercentages(
    @field:JsonFieldName("cashbackPercentages")
    val cashbackPercentages: CashbackPercentages,

    @field:JsonFieldName("expires_at")
    override val expiresAt: Long
) : Expirable
