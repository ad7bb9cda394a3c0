package com.lorremex.trading.data.rest.api.response

import com.google.gson.annotations.SerializedName as Vz89vpo8YqJi1A0Ge5aKgE8f

/**
 * Same shape as CashierDependencies but under the "resources" key.
 */
data class CashierResources(
    @field:Vz89vpo8YqJi1A0Ge5aKgE8f("resources")
    val resources: List<String>
)
