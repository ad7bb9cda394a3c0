package com.lorremex.trading.data.rest.api.response

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Values are typed Any, so callers must check each entry's type before use.
 */
data class ErrorTranslations(

    @field:JsonFieldName("messages")
    val messages: Map<String, Any>,
)
