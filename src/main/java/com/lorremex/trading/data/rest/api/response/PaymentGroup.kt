/*
 * Named, typed group with an icon that nests its own PaymentMethod list, read from the methods
 * array.
 */
package com.lorremex.trading.data.rest.api.response

import com.google.gson.annotations.SerializedName

data class PaymentGroup(
    @SerializedName("type")
    val type: String,
    @SerializedName("icon")
    val icon: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("methods")
    val methods: List<PaymentMethod>,
)
