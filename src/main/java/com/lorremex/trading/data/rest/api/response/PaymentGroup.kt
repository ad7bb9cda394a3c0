package com.lorremex.trading.data.rest.api.response

import com.google.gson.annotations.SerializedName as Vz89vpo8YqJi1A0Ge5aKgE8f

data class PaymentGroup(
    @Vz89vpo8YqJi1A0Ge5aKgE8f("type")
    val type: String,
    @Vz89vpo8YqJi1A0Ge5aKgE8f("icon")
    val icon: String,
    @Vz89vpo8YqJi1A0Ge5aKgE8f("name")
    val name: String,
    @Vz89vpo8YqJi1A0Ge5aKgE8f("methods")
    val methods: List<PaymentMethod>,
)
