package com.lorremex.trading.data.types.lottery

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * One lottery ticket of the user. [status] is the backend's word for its stage: "activation" while
 * its turnover is being made, "active", "won", or "inactive" once withdrawn or the lottery ended.
 */
data class LotteryTicket(
    @field:SerializedName("number")
    val number: Long,
    @field:SerializedName("status")
    val status: String,
    @field:SerializedName("turnover")
    val turnover: Long = 0,
    @field:SerializedName("activated_at")
    val activatedAt: Date? = null,
    @field:SerializedName("withdraw_at")
    val withdrawAt: Date? = null,
)
