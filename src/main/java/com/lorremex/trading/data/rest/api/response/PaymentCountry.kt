/*
 * Country entry with id, title and iso; id and title keep their default field names.
 */
package com.lorremex.trading.data.rest.api.response

import com.google.gson.annotations.SerializedName

data class PaymentCountry(
    val id: Long,
    val title: String,
    @SerializedName("iso")
    val iso: String,
)
