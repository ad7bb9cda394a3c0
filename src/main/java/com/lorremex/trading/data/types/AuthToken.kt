/*
 * Holds one token string, which Gson fills from the JSON field authtoken.
 */
package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName
import com.lorremex.trading.data.BaseResponse

data class AuthToken(
    @SerializedName("authtoken") val authtoken: String,
) : BaseResponse.BaseData()
