package com.lorremex.trading.data.websockets.phoenix.response

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Closing of the binary deals of one asset that expire at finishedAt, at the rate endRate. When
 * the batch closes one deal in particular, uuid names it and win carries its payout.
 */
data class CloseDealBatchData(
    @SerializedName("ric") val ric: String,
    @SerializedName("end_rate") val endRate: Double,
    @SerializedName("finished_at") val finishedAt: Date,
    @SerializedName("uuid") val uuid: String? = null,
    @SerializedName("win") val win: Long? = null,
    @SerializedName("status") val status: String? = null,
) : PhoenixData
