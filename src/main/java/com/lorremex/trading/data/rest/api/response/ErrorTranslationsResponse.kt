/*
 * Gson wrapper that reads the top-level errors object into ErrorTranslations.
 */
package com.lorremex.trading.data.rest.api.response

import com.google.gson.annotations.SerializedName

data class ErrorTranslationsResponse(

    @field:SerializedName("errors")
    val errors: ErrorTranslations,
)
