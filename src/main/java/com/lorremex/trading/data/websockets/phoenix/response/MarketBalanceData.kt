package com.lorremex.trading.data.websockets.phoenix.response

import com.google.gson.annotations.SerializedName as JsonFieldName
import java.util.Date

/**
 * Both fields are non-null, unlike the optional dates in sibling payloads.
 */
data class MarketBalanceData(
    @JsonFieldName("current_balance") val currentBalance: Long,
    @JsonFieldName("inactivity_fee_date") val inactivityFeeDate: Date,
) : PhoenixData
