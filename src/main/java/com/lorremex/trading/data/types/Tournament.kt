package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName
import com.lorremex.trading.data.Response
import java.util.Date

/**
 * A trading tournament: when it runs, what taking part and buying back in cost per currency, the
 * prizes per place and, once the user registered, the user's place.
 */
data class Tournament(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String,
    @SerializedName("tournament_type") val tournamentType: String? = null,
    @SerializedName("date_from") val dateFrom: Date,
    @SerializedName("date_to") val dateTo: Date,
    @SerializedName("registration") val registration: Registration? = null,
    @SerializedName("users_count") val usersCount: Int = 0,
    @SerializedName("user_position") val userPosition: Int? = null,
    @SerializedName("is_user_involved") val isUserInvolved: Boolean = false,
    @SerializedName("initial_balance") val initialBalance: Long = 0L,
    @SerializedName("rebuys_count") val rebuysCount: Int = 0,
    @SerializedName("rebuy") val rebuy: Boolean = false,
    @SerializedName("prize_fund") val prizeFund: Map<String, Double> = emptyMap(),
    @SerializedName("participation_fees") val participationFees: Map<String, Double> = emptyMap(),
    @SerializedName("rebuy_fees") val rebuyFees: Map<String, Double> = emptyMap(),
    @SerializedName("prizes") val prizes: List<Prize> = emptyList(),
    @SerializedName("banner_preview") val bannerPreview: String? = null,
    @SerializedName("banner_content") val bannerContent: String? = null,
    @SerializedName("content") val content: String? = null,
) : Response.ResponseData {

    data class Registration(
        @SerializedName("date_from") val dateFrom: Date? = null,
        @SerializedName("date_to") val dateTo: Date? = null,
    )

    /** The prize of one place, per currency. */
    data class Prize(
        @SerializedName("amounts") val amounts: Map<String, Double> = emptyMap(),
    )
}
