package com.lorremex.trading.data.rest.api.response.jsonapi

import serialization.JsonName

/**
 * The property is named enable but reads the JSON key "value".
 */
data class ChatSupport(
    @JsonName("value")
    val enable: Boolean
)
