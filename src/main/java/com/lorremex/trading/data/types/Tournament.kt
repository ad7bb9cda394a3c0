package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * A trading tournament as the backend lists it. Fees, the prize fund and each prize's amounts are
 * keyed by currency ISO code; [userPosition] is null while the user takes no part in it.
 * Serializable, so a screen can take it in its fragment arguments.
 */
data class Tournament(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String,
    @SerializedName("tournament_type") val tournamentType: String,
    @SerializedName("date_from") val dateFrom: Date,
    @SerializedName("date_to") val dateTo: Date,
    @SerializedName("users_count") val usersCount: Int,
    @SerializedName("user_position") val userPosition: Int?,
    @SerializedName("is_user_involved") val isUserInvolved: Boolean,
    @SerializedName("initial_balance") val initialBalance: Long,
    @SerializedName("participation_fees") val participationFees: Map<String, Long>,
    @SerializedName("rebuy_fees") val rebuyFees: Map<String, Long>,
    @SerializedName("is_rebuy_available") val isRebuyAvailable: Boolean,
    @SerializedName("rebuys_count") val rebuysCount: Int,
    @SerializedName("prize_fund") val prizeFund: Map<String, Long>,
    @SerializedName("prizes") val prizes: List<Prize>,
    @SerializedName("banner_preview") val bannerPreview: String?,
    @SerializedName("banner_content") val bannerContent: String? = null,
    /** The tournament's rules text, as the backend writes it. */
    @SerializedName("content") val content: String = "",
) : Serializable {

    /** The prize for one place of the leaderboard, the first place first. */
    data class Prize(
        @SerializedName("amounts") val amounts: Map<String, Long>,
    ) : Serializable
}
