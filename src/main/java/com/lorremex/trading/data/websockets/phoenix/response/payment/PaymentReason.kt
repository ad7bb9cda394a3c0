/*
 * Payment direction; Gson maps JSON deposit and withdrawal strings onto these two constants.
 */
package com.lorremex.trading.data.websockets.phoenix.response.payment

import com.google.gson.annotations.SerializedName

enum class PaymentReason {
    @SerializedName("deposit")
    DEPOSIT,

    @SerializedName("withdrawal")
    WITHDRAWAL
}
