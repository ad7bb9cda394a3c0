/*
 * Pairs a status group name with a threshold, parsed by Gson, and orders statuses by threshold
 * alone.
 */
package com.lorremex.trading.data.types

import com.lorremex.trading.data.Response
import com.google.gson.annotations.SerializedName

/**
 * Profile status representation
 */
data class Status(
    @SerializedName("status_group")
    override val name: String,
    @SerializedName("threshold")
    val threshold: Long
) : Response.ResponseData, Comparable<Status>, com.lorremex.trading.data.types.status.StatusNamed {

    /**
     * The name is ignored here, so statuses "gold" and "vip" with the same threshold compare as 0
     * while the data class equals still tells them apart. Thresholds 100 and 500 sort with 100
     * first.
     */
    override fun compareTo(other: Status): Int = threshold.compareTo(other.threshold)

    companion object {
        const val VIP_STATUS_GROUP: String = "vip"
        const val HIGH_VIP_STATUS_GROUP: String = "highvip"
        const val GOLD_STATUS_GROUP: String = "gold"
        const val STANDARD_STATUS_GROUP: String = "standard"
        const val FREE_STATUS_GROUP: String = "free"
    }
}
