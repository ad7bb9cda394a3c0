package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName
import com.lorremex.trading.data.Response
import java.util.Date

/**
 * The user's balance of benefit coins in the market, and when the inactivity fee is next taken.
 */
data class MarketBalance(
    @SerializedName(value = "balance", alternate = ["current_balance"]) val balance: Long,
    @SerializedName("inactivity_fee_date") val inactivityFeeDate: Date? = null,
    @SerializedName("required_turnover") val requiredTurnover: Long = 0,
) : Response.ResponseData
