package com.lorremex.trading.data.rest.api.response.jsonapi

import com.google.gson.annotations.SerializedName

/**
 * One rule of a form field as the server sends it: its name ("required", "minLength",
 * "minAmount") and its arguments (numbers arrive as doubles, as Gson reads them).
 */
data class FormValidator(
    @SerializedName("name") val name: String,
    @SerializedName("args") val args: List<Any> = emptyList(),
)
