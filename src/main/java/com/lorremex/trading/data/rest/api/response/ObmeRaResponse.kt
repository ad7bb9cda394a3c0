/*
 * Pairs an ObmeRa payload with the response's meta block, and addPayload folds the meta cursor
 * into a copy of that payload.
 */
package com.lorremex.trading.data.rest.api.response

import com.google.gson.annotations.SerializedName
import com.lorremex.trading.data.SingleResponse
import com.lorremex.trading.data.types.ObmeRa

class ObmeRaResponse: SingleResponse<ObmeRa>() {

    @SerializedName("meta")
    var meta: Meta? = null
        /**
         * Only deserialization fills this; the setter is private.
         */
        private set

    data class Meta(
        @SerializedName("next_cursor")
        val nextCursor: String? = null,
    )

    /**
     * The named copy argument always overwrites nextCursor: a missing meta or cursor gives null
     * even if the payload held a value.
     */
    fun addPayload(): ObmeRa = data.copy(
        nextCursor = meta?.nextCursor,
    )
}
