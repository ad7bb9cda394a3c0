/*
 * Gson model that holds the list of strings read from the dependencies key.
 */
package com.lorremex.trading.data.rest.api.response

import com.google.gson.annotations.SerializedName

data class CashierDependencies(
    @field:SerializedName("dependencies")
    val dependencies: List<String>
)
