package com.lorremex.trading.data.types.status

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A status of the loyalty programme (free, standard, gold, premium, vip): what it takes to reach
 * it (criteria) and to keep it (extensionCriteria).
 */
data class Status(
    @SerializedName("name") override val name: String,
    @SerializedName("criteria") val unlockCriteria: Criteria = Criteria(),
    @SerializedName("extension_criteria") val extensionCriteria: Criteria? = null,
    @SerializedName("temporary") val temporary: Boolean = false,
    @SerializedName("delay") val delay: Long? = null,
) : StatusNamed, Serializable {

    /**
     * Deposits (in cents) and turnover needed; deposits may be absent when turnover alone counts.
     */
    data class Criteria(
        @SerializedName("deposits") val deposits: Long? = null,
        @SerializedName("total_deposits") val totalDeposits: Long? = null,
        @SerializedName("turnover") val turnover: Long = 0L,
    ) : Serializable

    /**
     * The statuses in rising order; value is the name on the wire.
     */
    enum class Name(val value: String) {
        FREE("free"),
        STANDARD("standard"),
        GOLD("gold"),
        PREMIUM("premium"),
        VIP("vip");

        companion object {
            const val free = "free"
            const val standard = "standard"
            const val gold = "gold"
            const val premium = "premium"
            const val vip = "vip"

            val all: List<String> = entries.map { it.value }

            /** The status of a wire name; an unknown name counts as free. */
            fun fromValue(value: String?): Name = entries.firstOrNull { it.value == value } ?: FREE
        }
    }
}

/**
 * The user's current status, its type ("permanent" or a timed one), and how far the user is towards the next status and
 * towards keeping this one.
 */
data class UserStatus(
    @SerializedName("name") override val name: String,
    @SerializedName("type") val type: String? = null,
    @SerializedName("delay") val delay: Long? = null,
    @SerializedName("new_status_progress") val newStatusProgress: Progress? = null,
    @SerializedName("save_status_progress") val saveStatusProgress: Progress? = null,
    @SerializedName("expire_at") val expireAt: java.util.Date? = null,
) : StatusNamed, Serializable {

    data class Progress(
        @SerializedName("deposits") val deposits: Long,
        @SerializedName("total_deposits") val totalDeposits: Long,
        @SerializedName("turnover") val turnover: Long,
    ) : Serializable
}

/**
 * Anything that carries a status name; the comparisons below work across Status and UserStatus.
 */
interface StatusNamed {
    val name: String
}
