package com.lorremex.trading.data.types.fendaDex

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Holds only the identifier, read from the JSON field "id".
 */
data class FendaDex(@JsonFieldName("id") val id: String)
