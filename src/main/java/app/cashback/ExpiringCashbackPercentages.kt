/*
 * Pairs cashback percentages with an expiry time for Gson serialization, so the pair can be
 * handled as an Expirable.
 */
package app.cashback

import com.lorremex.trading.data.types.cashback.CashbackPercentages
import app.cache.Expirable
import com.google.gson.annotations.SerializedName

data class ExpiringCashbackPercentages(
    @field:SerializedName("cashbackPercentages")
    val cashbackPercentages: CashbackPercentages,

    @field:SerializedName("expires_at")
    override val expiresAt: Long
) : Expirable
