package com.lorremex.trading.data.types.invitefriend

import com.google.gson.annotations.SerializedName

/**
 * An invited user's own progress (GET v1/stat/referral): first deposit made, turnover reached,
 * whether the security check found fraud, and whether the reward has been paid.
 */
data class InviteFriendReferralStat(
    @SerializedName("is_first_deposit_made") val isFirstDepositMade: Boolean,
    @SerializedName("is_turnover_reached") val isTurnoverReached: Boolean,
    @SerializedName("is_fraud_detected") val isFraudDetected: Boolean,
    @SerializedName("is_payment_received") val isPaymentReceived: Boolean,
)
