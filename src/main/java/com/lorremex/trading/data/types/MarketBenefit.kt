package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName

/**
 * A benefit sold in the market for benefit coins.
 */
data class MarketBenefit(
    @SerializedName("id") val id: String,
    @SerializedName("product_id") val productId: String,
    @SerializedName("type") val type: String,
    @SerializedName("level") val level: String? = null,
    @SerializedName("title") val title: String,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("price") val price: Long,
    @SerializedName("image_url") val imageUrl: String? = null,
)
