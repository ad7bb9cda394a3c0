package com.lorremex.trading.data.types.lottery

import com.google.gson.annotations.SerializedName as JsonFieldName
import java.util.Date

/**
 * The JSON keys in the annotations, not the Kotlin names, drive mapping; isUserRegistered reads
 * registered and ticketsInfo reads tickets.
 */
data class LotteryInfo(
    @field:JsonFieldName("id")
    val id: String,
    @field:JsonFieldName("registration_start_at")
    val registrationStartAt: Date,
    @field:JsonFieldName("ticket_activation_start_at")
    val ticketActivationStartAt: Date,
    @field:JsonFieldName("ticket_issue_end_at")
    val ticketIssueEndAt: Date,
    @field:JsonFieldName("ticket_activation_end_at")
    val ticketActivationEndAt: Date,
    @field:JsonFieldName("prize_draw_at")
    val prizeDrawAt: Date,
    @field:JsonFieldName("prize_draw_video_url")
    val prizeDrawVideoUrl: String?,
    @field:JsonFieldName("ticket_price")
    val ticketPrice: Long,
    @field:JsonFieldName("ticket_activation_turnover")
    val ticketActivationTurnover: Long,
    @field:JsonFieldName("registered")
    val isUserRegistered: Boolean,
    @field:JsonFieldName("tickets")
    val ticketsInfo: TicketsInfo,
    @field:JsonFieldName("rewards")
    val rewards: List<LotteryReward>?,
    @field:JsonFieldName("links")
    val links: Map<String, String>?,
    @field:JsonFieldName("static_version")
    val staticVersion: String?,
) {
    object Link {
        /**
         * Key into links, whose values are strings. Callers must handle both a null links map and
         * an absent key.
         */
        const val ABOUT = "about_event"
    }

    data class TicketsInfo(
        @field:JsonFieldName("issued")
        val issuedCount: Int,
        @field:JsonFieldName("activated")
        val activatedCount: Int,
        @field:JsonFieldName("deactivated")
        val deactivatedCount: Int,
        @field:JsonFieldName("won")
        val wonCount: Int,
        @field:JsonFieldName("under_activation")
        val activatingTicket: ActivatingTicket?,
    ) {
        /**
         * Reaches TicketsInfo as null when the payload's under_activation value is null.
         */
        data class ActivatingTicket(
            @field:JsonFieldName("number")
            val number: Long,
            @field:JsonFieldName("turnover")
            val turnover: Long,
        )
    }
}
