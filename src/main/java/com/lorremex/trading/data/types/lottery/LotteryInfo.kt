/*
 * Gson-mapped model of one lottery event: its schedule timestamps, ticket price and turnover
 * figures, the user's registration flag, ticket counters and optional rewards, links and static
 * version. Nested types hold the ticket counters and the ticket under activation.
 */
package com.lorremex.trading.data.types.lottery

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Gson fills each field from the JSON key in its SerializedName by reflection, so non-null Kotlin
 * types are not checked and a missing key can still leave null.
 */
data class LotteryInfo(
    @field:SerializedName("id")
    val id: String,
    @field:SerializedName("registration_start_at")
    val registrationStartAt: Date,
    @field:SerializedName("ticket_activation_start_at")
    val ticketActivationStartAt: Date,
    @field:SerializedName("ticket_issue_end_at")
    val ticketIssueEndAt: Date,
    @field:SerializedName("ticket_activation_end_at")
    val ticketActivationEndAt: Date,
    @field:SerializedName("prize_draw_at")
    val prizeDrawAt: Date,
    @field:SerializedName("prize_draw_video_url")
    val prizeDrawVideoUrl: String?,
    @field:SerializedName("ticket_price")
    val ticketPrice: Long,
    @field:SerializedName("ticket_activation_turnover")
    val ticketActivationTurnover: Long,
    @field:SerializedName("registered")
    val isUserRegistered: Boolean,
    @field:SerializedName("tickets")
    val ticketsInfo: TicketsInfo,
    @field:SerializedName("rewards")
    val rewards: List<LotteryReward>?,
    @field:SerializedName("links")
    val links: Map<String, String>?,
    @field:SerializedName("static_version")
    val staticVersion: String?,
) {
    /**
     * Known keys for the links map.
     */
    object Link {
        const val ABOUT = "about_event"
    }

    /**
     * Counts of the user's tickets by status; activatingTicket is null when the JSON has no
     * under_activation entry.
     */
    data class TicketsInfo(
        @field:SerializedName("issued")
        val issuedCount: Int,
        @field:SerializedName("activated")
        val activatedCount: Int,
        @field:SerializedName("deactivated")
        val deactivatedCount: Int,
        @field:SerializedName("won")
        val wonCount: Int,
        @field:SerializedName("under_activation")
        val activatingTicket: ActivatingTicket?,
    ) {
        /**
         * Number and turnover of the one ticket under activation.
         */
        data class ActivatingTicket(
            @field:SerializedName("number")
            val number: Long,
            @field:SerializedName("turnover")
            val turnover: Long,
        )
    }
}
