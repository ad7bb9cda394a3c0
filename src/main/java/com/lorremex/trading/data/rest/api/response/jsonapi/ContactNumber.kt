/*
 * Gson model for one phone number and its available-time text, read from snake_case JSON keys.
 */
package com.lorremex.trading.data.rest.api.response.jsonapi

import com.google.gson.annotations.SerializedName

data class ContactNumber(

    @field:SerializedName("number")
    val number: String,

    @field:SerializedName("available_time")
    val availableTime: String,
)
