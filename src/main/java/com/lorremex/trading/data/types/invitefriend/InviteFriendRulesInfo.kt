package com.lorremex.trading.data.types.invitefriend

import com.google.gson.annotations.SerializedName

/**
 * The programme's rules (GET v1/rules/info): the payout per invited friend for standard and for VIP
 * users, and how many payouts a user can receive in all.
 */
data class InviteFriendRulesInfo(
    @SerializedName("standard_payouts_per_person") val standardPayoutsPerPerson: Long,
    @SerializedName("vip_payouts_per_person") val vipPayoutsPerPerson: Long,
    @SerializedName("payouts_limit") val payoutsLimit: Int,
)
