package com.lorremex.trading.data.types

import com.lorremex.trading.data.Response

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Response payload pairing a key with its text; both fields are non-null.
 */
data class BlockComment(@JsonName("key") val key: String,
                        @JsonName("text") val text: String) : Response.ResponseData
