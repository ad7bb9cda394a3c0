package com.lorremex.trading.data.rest.api.response.jsonapi

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Both fields are non-null; availableTime is kept as unparsed text.
 */
data class ContactNumber(

    @field:JsonFieldName("number")
    val number: String,

    @field:JsonFieldName("available_time")
    val availableTime: String,
)
