package com.lorremex.trading.data.rest.api.response

import com.google.gson.annotations.SerializedName as Vz89vpo8YqJi1A0Ge5aKgE8f

data class Parameter(
    @Vz89vpo8YqJi1A0Ge5aKgE8f("key")
    val key: String,
    @Vz89vpo8YqJi1A0Ge5aKgE8f("value")
    val value: String?,
)
