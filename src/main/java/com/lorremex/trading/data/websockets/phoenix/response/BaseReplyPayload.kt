package com.lorremex.trading.data.websockets.phoenix.response

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Payload of a "phx_reply": the status ("ok" or "error") and the raw response object, parsed
 * later by whoever waits for that reply.
 */
open class BaseReplyPayload(
    @SerializedName("status") val status: String = "",
    @SerializedName("response") val response: JsonObject? = null,
) : PhoenixData
