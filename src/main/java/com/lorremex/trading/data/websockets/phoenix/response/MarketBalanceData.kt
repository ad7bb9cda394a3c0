/*
 * Pairs a Long current balance with a non-null inactivity fee date, both read by Gson from
 * snake_case keys.
 */
package com.lorremex.trading.data.websockets.phoenix.response

import com.google.gson.annotations.SerializedName
import java.util.Date

data class MarketBalanceData(
    @SerializedName("current_balance") val currentBalance: Long,
    @SerializedName("inactivity_fee_date") val inactivityFeeDate: Date,
) : PhoenixData
