package com.lorremex.trading.data.types.cashback

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * One cashback accrual of the user: [amount] in minor units of the account currency, which can be
 * taken from [availableAt] on.
 */
data class Cashback(
    @SerializedName("guid") val guid: String,
    @SerializedName("amount") val amount: Long,
    @SerializedName("available_at") val availableAt: Date,
)
