/*
 * Gson model that holds the list of strings read from the resources key.
 */
package com.lorremex.trading.data.rest.api.response

import com.google.gson.annotations.SerializedName

data class CashierResources(
    @field:SerializedName("resources")
    val resources: List<String>
)
