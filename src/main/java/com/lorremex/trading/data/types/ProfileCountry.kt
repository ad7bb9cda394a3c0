/*
 * Maps a profile's JSON country and country_name fields to countryIso and countryName.
 */
package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName

data class ProfileCountry(
    @SerializedName("country")
    val countryIso: String,
    @SerializedName("country_name")
    val countryName: String,
)
