package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName
import com.lorremex.trading.data.Response

/**
 * Token of the traffic tracker for this install, with the time (seconds since the epoch) after
 * which the tracker no longer takes it; none when it does not expire.
 */
data class TrackToken(
    @SerializedName("track_token") val trackToken: String,
    @SerializedName("expires_at") val expiresAt: Long? = null,
) : Response.ResponseData

/** Whether the tracker still takes the token at [nowMs] (milliseconds, the server's time). */
fun TrackToken.isValid(nowMs: Long): Boolean = expiresAt == null || nowMs < expiresAt * 1000
