package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName

/** Buys the benefit of this id. */
data class MarketBenefitRequestBody(@SerializedName("benefit_id") val id: String)
