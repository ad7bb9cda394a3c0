package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName
import com.lorremex.trading.data.Response

/**
 * The languages the platform offers, as locale tags ("en", "pt-BR", ...), and its default one.
 */
data class Locales(
    @SerializedName("locales") val locales: List<String> = emptyList(),
    @SerializedName("default") val default: String = "en",
) : Response.ResponseData
