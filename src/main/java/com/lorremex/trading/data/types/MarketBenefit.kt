package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName

/**
 * A benefit sold in the market for benefit coins.
 */
data class MarketBenefit(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String? = null,
    @SerializedName("price") val price: Long,
    @SerializedName("image_url") val imageUrl: String? = null,
)
