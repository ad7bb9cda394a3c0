package com.lorremex.trading.data.rest.api.response

import com.google.gson.annotations.SerializedName as Vz89vpo8YqJi1A0Ge5aKgE8f
import com.lorremex.trading.data.SingleResponse
import com.lorremex.trading.data.types.ObmeRa

class ObmeRaResponse: SingleResponse<ObmeRa>() {

    @Vz89vpo8YqJi1A0Ge5aKgE8f("meta")
    var meta: Meta? = null
        /**
         * Only this class can assign meta; it stays null when the response carries none.
         */
        private set

    data class Meta(
        @Vz89vpo8YqJi1A0Ge5aKgE8f("next_cursor")
        val nextCursor: String? = null,
    )

    /**
     * Builds a copy of data rather than changing it. nextCursor is null when meta or its cursor is
     * absent.
     */
    fun addPayload(): ObmeRa = data.copy(
        nextCursor = meta?.nextCursor,
    )
}
