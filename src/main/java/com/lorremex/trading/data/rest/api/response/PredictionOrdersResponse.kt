/*
 * Holds one PredictionOrders payload parsed by Gson. addPayload copies the response's
 * meta.next_cursor into that payload, which then carries its own paging cursor.
 */
package com.lorremex.trading.data.rest.api.response

import com.google.gson.annotations.SerializedName
import com.lorremex.trading.data.SingleResponse
import com.lorremex.trading.data.types.PredictionOrders

class PredictionOrdersResponse : SingleResponse<PredictionOrders>() {
    @field:SerializedName("meta")
    var meta: Meta? = null
        private set

    /**
     * Returns a copy of the payload. Its nextCursor is null when meta or next_cursor is missing
     * from the JSON.
     */
    fun addPayload(): PredictionOrders = data.copy(nextCursor = meta?.nextCursor)

    data class Meta(@field:SerializedName("next_cursor") val nextCursor: String? = null)
}
