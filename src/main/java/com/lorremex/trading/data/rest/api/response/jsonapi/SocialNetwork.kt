/*
 * Social network link pairing a URL with a type string from JSON.
 */
package com.lorremex.trading.data.rest.api.response.jsonapi

import com.google.gson.annotations.SerializedName

data class SocialNetwork(
    @SerializedName("url")
    val url: String,
    @SerializedName("type")
    val type: String
)
