/*
 * Holds one identifier that Gson maps to the JSON field "id".
 */
package com.lorremex.trading.data.types.fendaDex

import com.google.gson.annotations.SerializedName

data class FendaDex(@SerializedName("id") val id: String)
