package com.lorremex.trading.data.websockets.phoenix.response.payment

import com.lorremex.trading.data.websockets.phoenix.response.WebServicePhoenixData

import com.google.gson.annotations.SerializedName as Vz89vpo8YqJi1A0Ge5aKgE8f

/**
 * The amount is a Long, so no fractional part is kept.
 */
class PaymentWebServiceData(
    @Vz89vpo8YqJi1A0Ge5aKgE8f("status")
    val status: PaymentStatus,
    @Vz89vpo8YqJi1A0Ge5aKgE8f("amount")
    val amount: Long,
    @Vz89vpo8YqJi1A0Ge5aKgE8f("reason")
    val reason: PaymentReason
) : WebServicePhoenixData()
