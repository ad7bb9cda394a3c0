/*
 * Bank contact details mapped from JSON by Gson, with snake_case swift_bic read into swiftBic.
 */
package com.lorremex.trading.data.rest.api.response.jsonapi

import com.google.gson.annotations.SerializedName

data class BankContact(
    @SerializedName("name")
    val name: String,
    @SerializedName("account")
    val account: String,
    @SerializedName("swift_bic")
    val swiftBic: String,
    @SerializedName("address")
    val address: String
)
