package com.lorremex.trading.data.types.status

import com.google.gson.annotations.SerializedName
import com.lorremex.trading.data.Response

/**
 * The user's status as the status endpoint sends it.
 */
data class StatusData(
    @SerializedName("user_status") val userStatus: UserStatus,
    @SerializedName("status_system") val statusSystem: List<Status> = emptyList(),
) : Response.ResponseData
