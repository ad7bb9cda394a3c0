package com.lorremex.trading.data.websockets.phoenix.request

import com.google.gson.annotations.SerializedName
import com.lorremex.trading.data.websockets.phoenix.response.BaseReplyPayload

/**
 * Reply payload for a cancelled close; both fields are nullable, so callers must handle missing
 * values.
 */
data class CanceledCfdDeal(

    // RIC инструмента сделки, по которой идет процесс закрытия.
    @SerializedName("ric")
    val ric: String?,

    // Причина отмены закрытия.
    @SerializedName("cancel_reason")
    val cancelReason: String?

) : BaseReplyPayload()
