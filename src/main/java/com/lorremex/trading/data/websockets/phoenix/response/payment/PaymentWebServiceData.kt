/*
 * Payload holding a payment status, an amount stored as a Long, and a reason, read from the JSON
 * keys "status", "amount" and "reason".
 */
package com.lorremex.trading.data.websockets.phoenix.response.payment

import com.lorremex.trading.data.websockets.phoenix.response.WebServicePhoenixData

import com.google.gson.annotations.SerializedName

class PaymentWebServiceData(
    @SerializedName("status")
    val status: PaymentStatus,
    @SerializedName("amount")
    val amount: Long,
    @SerializedName("reason")
    val reason: PaymentReason
) : WebServicePhoenixData()
