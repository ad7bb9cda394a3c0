package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * countryIso is read from the JSON field country, not from country_name.
 */
data class ProfileCountry(
    @JsonFieldName("country")
    val countryIso: String,
    @JsonFieldName("country_name")
    val countryName: String,
)
