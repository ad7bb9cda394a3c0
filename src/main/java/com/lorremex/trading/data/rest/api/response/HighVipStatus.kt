/*
 * Gson-mapped flag from the "highvip" JSON field, usable as response data.
 */
package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.Response
import com.google.gson.annotations.SerializedName

data class HighVipStatus(
    @SerializedName("highvip")
    val highVip: Boolean
) : Response.ResponseData
