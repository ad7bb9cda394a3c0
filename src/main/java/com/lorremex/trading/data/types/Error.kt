package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One error of a backend response: the field it concerns, its message and its code.
 */
data class Error(
    @SerializedName("field")
    val field: String?,
    @SerializedName("message")
    val errorMessage: String,
    @SerializedName("code")
    val errorCode: String?,
) : Serializable
