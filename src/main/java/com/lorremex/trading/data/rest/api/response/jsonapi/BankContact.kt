package com.lorremex.trading.data.rest.api.response.jsonapi

import com.google.gson.annotations.SerializedName as JsonName

/**
 * All fields are non-null Strings; swiftBic reads the snake_case key swift_bic.
 */
data class BankContact(
    @JsonName("name")
    val name: String,
    @JsonName("account")
    val account: String,
    @JsonName("swift_bic")
    val swiftBic: String,
    @JsonName("address")
    val address: String
)
