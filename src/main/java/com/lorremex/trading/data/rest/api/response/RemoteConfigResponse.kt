package com.lorremex.trading.data.rest.api.response

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Both fields are non-null, and this class extends no Response base type.
 */
data class RemoteConfigResponse(
    @field:JsonFieldName("version") val version: Long,
    @field:JsonFieldName("config") val config: List<Parameter>
)
