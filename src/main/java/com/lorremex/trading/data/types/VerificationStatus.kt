package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName

/** The user's verification request state (GET v1/verification_statuses): 1 not requested, 2 requested, 3 approved. */
data class VerificationStatus(
    @SerializedName("code") val code: Int,
)
