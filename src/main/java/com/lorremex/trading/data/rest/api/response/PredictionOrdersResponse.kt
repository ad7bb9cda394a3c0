package com.lorremex.trading.data.rest.api.response

import com.google.gson.annotations.SerializedName as JsonFieldName
import com.lorremex.trading.data.SingleResponse
import com.lorremex.trading.data.types.PredictionOrders

class PredictionOrdersResponse : SingleResponse<PredictionOrders>() {
    @field:JsonFieldName("meta")
    var meta: Meta? = null
        private set

    /**
     * The cursor comes from meta, not data; a missing meta leaves nextCursor null, replacing
     * data's own value.
     */
    fun addPayload(): PredictionOrders = data.copy(nextCursor = meta?.nextCursor)

    data class Meta(@field:JsonFieldName("next_cursor") val nextCursor: String? = null)
}
