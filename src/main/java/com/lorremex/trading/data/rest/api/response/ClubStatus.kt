/*
 * Club status data carried in a response; Gson reads the JSON key status into hasActiveClubStatus
 * and the monthly deposit fields from their snake_case keys.
 */
package com.lorremex.trading.data.rest.api.response

import com.google.gson.annotations.SerializedName
import com.lorremex.trading.data.Response

data class ClubStatus(
    @SerializedName("status")
    val hasActiveClubStatus: Boolean,

    @SerializedName("monthly_deposits")
    val monthlyDeposits: Long,

    @SerializedName("monthly_deposits_condition")
    val monthlyDepositsCondition: Long,

    @SerializedName("monthly_deposits_condition_iso")
    val monthlyDepositsConditionIso: String
) : Response.ResponseData
