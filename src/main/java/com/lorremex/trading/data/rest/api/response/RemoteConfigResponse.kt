/*
 * Gson model of a remote config reply: a numeric version plus its parameter list.
 */
package com.lorremex.trading.data.rest.api.response

import com.google.gson.annotations.SerializedName

data class RemoteConfigResponse(
    @field:SerializedName("version") val version: Long,
    @field:SerializedName("config") val config: List<Parameter>
)
