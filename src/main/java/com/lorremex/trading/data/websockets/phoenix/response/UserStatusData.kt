/*
 * Gson-mapped payload of a Phoenix message that reports a user's change from an old status to a
 * new one, with a reason.
 */
package com.lorremex.trading.data.websockets.phoenix.response

import com.google.gson.annotations.SerializedName

data class UserStatusData(
    @field:SerializedName("new_status") val newStatus: String,
    @field:SerializedName("old_status") val oldStatus: String,
    @field:SerializedName("reason") val reason: String,
) : PhoenixData
