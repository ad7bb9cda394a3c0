package com.lorremex.trading.data.types.status

import com.google.gson.annotations.SerializedName
import com.lorremex.trading.data.Response

/**
 * All the statuses of the loyalty programme, in rising order.
 */
data class StatusSystem(
    @SerializedName("statuses") val statuses: List<Status>,
) : Response.ResponseData
