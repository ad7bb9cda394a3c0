package com.lorremex.trading.data.websockets.phoenix.response

import com.google.gson.annotations.SerializedName as Vz89vpo8YqJi1A0Ge5aKgE8f

/**
 * All three fields are raw strings. The pair describes one change, from old to new.
 */
data class UserStatusData(
    @field:Vz89vpo8YqJi1A0Ge5aKgE8f("new_status") val newStatus: String,
    @field:Vz89vpo8YqJi1A0Ge5aKgE8f("old_status") val oldStatus: String,
    @field:Vz89vpo8YqJi1A0Ge5aKgE8f("reason") val reason: String,
) : PhoenixData
