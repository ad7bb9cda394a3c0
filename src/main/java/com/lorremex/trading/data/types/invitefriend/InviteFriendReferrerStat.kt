package com.lorremex.trading.data.types.invitefriend

import com.google.gson.annotations.SerializedName

/**
 * The inviting user's funnel (GET v1/stat/referrer): friends registered, of them first deposits,
 * of those turnover reached; the money received so far and the payouts still available.
 */
data class InviteFriendReferrerStat(
    @SerializedName("registrations_count") val registrationsCount: Int,
    @SerializedName("first_deposit_count") val firstDepositCount: Int,
    @SerializedName("turnover_count") val turnoverCount: Int,
    @SerializedName("received_money") val receivedMoney: Long,
    @SerializedName("available_payouts_count") val availablePayoutsCount: Int,
)
