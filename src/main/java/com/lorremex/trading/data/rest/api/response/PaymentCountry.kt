package com.lorremex.trading.data.rest.api.response

import com.google.gson.annotations.SerializedName as Vz89vpo8YqJi1A0Ge5aKgE8f

data class PaymentCountry(
    val id: Long,
    val title: String,
    @Vz89vpo8YqJi1A0Ge5aKgE8f("iso")
    val iso: String,
)
