package com.lorremex.trading.data.rest.api.response

import com.google.gson.annotations.SerializedName as Vz89vpo8YqJi1A0Ge5aKgE8f

/**
 * Both the list and its entries are non-nullable in Kotlin's view.
 */
data class CashierDependencies(
    @field:Vz89vpo8YqJi1A0Ge5aKgE8f("dependencies")
    val dependencies: List<String>
)
