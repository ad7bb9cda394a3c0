package com.lorremex.trading.data.rest.api.response.jsonapi

import com.google.gson.annotations.SerializedName

/**
 * A message shown with a payment method's form.
 */
data class FormMessage(
    @SerializedName("message") val message: String,
)
