/*
 * Gson-mapped auth token and nullable user id, read from "user_id" or "id".
 */
package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName

data class AuthData(
    @SerializedName("authtoken") val authtoken: String,
    @SerializedName(value = "user_id", alternate = ["id"]) val id: String?,
)
