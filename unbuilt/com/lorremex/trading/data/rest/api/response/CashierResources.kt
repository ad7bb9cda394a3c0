package com.lorremex.trading.data.rest.api.response

import aqnX90juJW1.Vz89vpo8YqJi1A0Ge5aKgE8f

/**
 * Same shape as CashierDependencies but under the "resources" key.
 */
data class CashierResources(
    @field:Vz89vpo8YqJi1A0Ge5aKgE8f("resources")
    val resources: List<String>
)
