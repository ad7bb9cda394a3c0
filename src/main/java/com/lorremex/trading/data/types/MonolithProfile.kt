package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName
import com.lorremex.trading.data.Response

/**
 * The trading profile of the user: country, status group and the sum of the deposits.
 */
data class MonolithProfile(
    @SerializedName("id") val id: Long,
    @SerializedName("country") val countryIso: String,
    @SerializedName("country_name") val countryName: String,
    @SerializedName("currency") val currency: String? = null,
    @SerializedName("status_group") val statusGroup: String? = null,
    @SerializedName("deposits_sum") val depositsSum: Long = 0L,
    @SerializedName("receive_news") val receiveNews: Boolean = false,
) : Response.ResponseData
