/*
 * Gson-mapped state of a one-day promo challenge that implements both Response.ResponseData and
 * PhoenixData, so one type serves both uses.
 */
package com.lorremex.trading.data.types

import com.lorremex.trading.data.Response
import com.lorremex.trading.data.websockets.phoenix.response.PhoenixData

import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * Status is the only non-null field, and Gson maps the two timestamp fields to java.util.Date.
 */
data class OneDayPromoChallenge(
    @field:SerializedName("status") val status: String,
    @field:SerializedName("goal") val goal: Long?,
    @field:SerializedName("turnover") val turnover: Long?,
    @field:SerializedName("challenge_name") val challengeName: String?,
    @field:SerializedName("participated_at") val participatedAt: Date?,
    @field:SerializedName("ends_at") val endsAt: Date?,
    @field:SerializedName("prize_amount") val prizeAmount: Long?
): Response.ResponseData, PhoenixData {
    /**
     * Known values for the status field, which is a plain String, so Gson does not reject other
     * values.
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
     * Known values for the challengeName field.
     */
    object Name {
        const val HIGH_ACTIVE = "high-active"
        const val LOW_ACTIVE = "low-active"
    }
}
