package com.lorremex.trading.data.websockets.phoenix.response.payment

import com.google.gson.annotations.SerializedName as Vz89vpo8YqJi1A0Ge5aKgE8f

/**
 * REJECTED_WITH_NO_AMOUNT is a separate outcome from REJECTED.
 */
enum class PaymentStatus {

    @Vz89vpo8YqJi1A0Ge5aKgE8f(value = "rejeted", alternate = ["rejected"])
    REJECTED,

    @Vz89vpo8YqJi1A0Ge5aKgE8f("rejected_with_no_amount")
    REJECTED_WITH_NO_AMOUNT,

    @Vz89vpo8YqJi1A0Ge5aKgE8f("success")
    SUCCESS
}
