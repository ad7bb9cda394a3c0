/*
 * Gson model that maps message keys to values of any JSON shape.
 */
package com.lorremex.trading.data.rest.api.response

import com.google.gson.annotations.SerializedName

data class ErrorTranslations(

    @field:SerializedName("messages")
    val messages: Map<String, Any>,
)
