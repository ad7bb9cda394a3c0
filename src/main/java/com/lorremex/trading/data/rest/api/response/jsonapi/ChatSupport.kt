/*
 * Chat support switch whose JSON key "value" is read into enable.
 */
package com.lorremex.trading.data.rest.api.response.jsonapi

import com.google.gson.annotations.SerializedName

data class ChatSupport(
    @SerializedName("value")
    val enable: Boolean
)
