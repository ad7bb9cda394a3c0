package com.lorremex.trading.data.types

import com.lorremex.trading.data.Response
import com.lorremex.trading.data.websockets.phoenix.response.PhoenixData

import com.google.gson.annotations.SerializedName as JsonName

import java.util.Date

/**
 * Implements both ResponseData and PhoenixData, so one shape serves HTTP responses and Phoenix
 * websocket payloads. Only status is required.
 */
data class OneDayPromoChallenge(
    @field:JsonName("status") val status: String,
    @field:JsonName("goal") val goal: Long?,
    @field:JsonName("turnover") val turnover: Long?,
    @field:JsonName("challenge_name") val challengeName: String?,
    @field:JsonName("participated_at") val participatedAt: Date?,
    @field:JsonName("ends_at") val endsAt: Date?,
    @field:JsonName("prize_amount") val prizeAmount: Long?
): Response.ResponseData, PhoenixData {
    /**
     * Status stays a String, so values outside this list still parse.
     */
    object Status {
        const val NOT_AVAILABLE = "NOT_AVAILABLE"
        const val IN_PROGRESS = "IN_PROGRESS"
        const val EXPIRED = "EXPIRED"
        const val PENDING = "PENDING"
        const val FRAUD = "FRAUD"
        const val LOST = "LOST"
        const val WON = "WON"
        const val DECLINED = "DECLINED"
    }

    /**
     * Hyphenated values, compared exactly against challengeName.
     */
    object Name {
        const val HIGH_ACTIVE = "high-active"
        const val LOW_ACTIVE = "low-active"
    }
}
