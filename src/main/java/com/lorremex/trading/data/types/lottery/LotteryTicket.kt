package com.lorremex.trading.data.types.lottery

import com.google.gson.annotations.SerializedName as JsonFieldName
import java.util.Date

/**
 * One lottery ticket of the user. [status] is the backend's word for its stage: "activation" while
 * its turnover is being made, "active", "won", or "inactive" once withdrawn or the lottery ended.
 */
data class LotteryTicket(
    @field:JsonFieldName("number")
    val number: Long,
    @field:JsonFieldName("status")
    val status: String,
    @field:JsonFieldName("turnover")
    val turnover: Long = 0,
    @field:JsonFieldName("activated_at")
    val activatedAt: Date? = null,
    @field:JsonFieldName("withdraw_at")
    val withdrawAt: Date? = null,
)
