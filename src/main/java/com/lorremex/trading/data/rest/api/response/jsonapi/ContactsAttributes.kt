/*
 * Gson model that pairs a contact email with a list of ContactNumber entries.
 */
package com.lorremex.trading.data.rest.api.response.jsonapi

import com.google.gson.annotations.SerializedName

data class ContactsAttributes(

    @field:SerializedName("email")
    val email: String,

    @field:SerializedName("numbers")
    val numbers: List<ContactNumber>,
)
