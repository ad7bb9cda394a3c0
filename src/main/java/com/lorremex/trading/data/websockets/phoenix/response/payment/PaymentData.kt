/*
 * Payment event payload: Gson maps status and reason into their enums and amount into a Long.
 */
package com.lorremex.trading.data.websockets.phoenix.response.payment

import com.lorremex.trading.data.websockets.phoenix.response.PhoenixData
import com.google.gson.annotations.SerializedName

class PaymentData(
    @SerializedName("status") val status: PaymentStatus,
    @SerializedName("amount") val amount: Long,
    @SerializedName("reason") val reason: PaymentReason
) : PhoenixData
