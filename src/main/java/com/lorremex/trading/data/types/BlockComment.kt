/*
 * Gson-mapped response data that pairs a key string with a text string.
 */
package com.lorremex.trading.data.types

import com.lorremex.trading.data.Response

import com.google.gson.annotations.SerializedName

data class BlockComment(@SerializedName("key") val key: String,
                        @SerializedName("text") val text: String) : Response.ResponseData
