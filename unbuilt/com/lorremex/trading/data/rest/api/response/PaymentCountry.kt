package com.lorremex.trading.data.rest.api.response

import aqnX90juJW1.Vz89vpo8YqJi1A0Ge5aKgE8f

data class PaymentCountry(
    @Vz89vpo8YqJi1A0Ge5aKgE8f("iso")
    val iso: String,
)
