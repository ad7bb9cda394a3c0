package com.lorremex.trading.data.websockets.phoenix.response.payment

import com.google.gson.annotations.SerializedName as Vz89vpo8YqJi1A0Ge5aKgE8f

/**
 * Two constants, each annotated with the lowercase label it pairs with.
 */
enum class PaymentReason {
    @Vz89vpo8YqJi1A0Ge5aKgE8f("deposit")
    DEPOSIT,

    @Vz89vpo8YqJi1A0Ge5aKgE8f("withdrawal")
    WITHDRAWAL
}
