package com.lorremex.trading.data.websockets.phoenix.response.payment

import com.lorremex.trading.data.websockets.phoenix.response.PhoenixData
import com.google.gson.annotations.SerializedName as Vz89vpo8YqJi1A0Ge5aKgE8f

/**
 * Plain class, not a data class, so it has no generated equals, hashCode, copy or toString.
 */
class PaymentData(
    @Vz89vpo8YqJi1A0Ge5aKgE8f("status") val status: PaymentStatus,
    @Vz89vpo8YqJi1A0Ge5aKgE8f("amount") val amount: Long,
    @Vz89vpo8YqJi1A0Ge5aKgE8f("reason") val reason: PaymentReason
) : PhoenixData
