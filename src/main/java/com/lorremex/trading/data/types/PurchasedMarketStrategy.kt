/*
 * Maps a purchased market strategy's JSON name field to name.
 */
package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName

data class PurchasedMarketStrategy(
    @SerializedName("name")
    val name: String,
)
