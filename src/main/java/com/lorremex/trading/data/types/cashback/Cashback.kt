package com.lorremex.trading.data.types.cashback

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * One cashback accrual of the user: [amount] in minor units of the account currency. A `new` one is
 * tomorrow's (it can be taken from [availableAt] on), an `available` one is today's until
 * [expiredAt]; `received` and `expired` ones are the history.
 */
data class Cashback(
    @SerializedName("guid") val guid: String,
    @SerializedName("amount") val amount: Long,
    @SerializedName("currency") val currency: String?,
    @SerializedName("received_at") val receivedAt: Date?,
    @SerializedName("status") val status: String,
    @SerializedName("available_at") val availableAt: Date,
    @SerializedName("expired_at") val expiredAt: Date,
)
