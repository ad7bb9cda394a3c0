/*
 * Gson-mapped message pairing an action and a field name with a list of realtime quotes.
 */
package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName

class AppServiceData(
    @field:SerializedName("action")
    val action: String,
    @field:SerializedName("field")
    val field: String,
    @field:SerializedName("assets")
    val assets: List<RealtimeQuote>,
)
