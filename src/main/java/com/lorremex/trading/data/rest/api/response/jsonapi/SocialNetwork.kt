package com.lorremex.trading.data.rest.api.response.jsonapi

import com.google.gson.annotations.SerializedName as JsonName

/**
 * type is a free-form String; no allowed values are defined here.
 */
data class SocialNetwork(
    @JsonName("url")
    val url: String,
    @JsonName("type")
    val type: String
)
