/*
 * Gson-mapped record of a brand star's availability window and the countries it applies to.
 */
package com.lorremex.trading.data.types.brandstar

import com.google.gson.annotations.SerializedName
import java.util.Date

data class BrandStarAvailabilityData(
    @SerializedName("brand_star_id")
    val brandStarId: String,
    @SerializedName(value = "countries", alternate = ["country"])
    val countries: String,
    @SerializedName("started_at")
    val startedAt: Date,
    @SerializedName("finished_at")
    val finishedAt: Date
)
