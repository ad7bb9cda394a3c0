package com.lorremex.trading.data.rest.api.response.jsonapi

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * The email is required, while the numbers list may be empty.
 */
data class ContactsAttributes(

    @field:JsonFieldName("email")
    val email: String,

    @field:JsonFieldName("numbers")
    val numbers: List<ContactNumber>,
)
