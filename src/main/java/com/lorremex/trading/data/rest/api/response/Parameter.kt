/*
 * Key and value pair read from JSON, where the value may be null.
 */
package com.lorremex.trading.data.rest.api.response

import com.google.gson.annotations.SerializedName

data class Parameter(
    @SerializedName("key")
    val key: String,
    @SerializedName("value")
    val value: String?,
)
