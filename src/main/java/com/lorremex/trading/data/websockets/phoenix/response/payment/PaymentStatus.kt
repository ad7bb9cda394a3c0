/*
 * Payment outcome enum that Gson fills from a status string.
 */
package com.lorremex.trading.data.websockets.phoenix.response.payment

import com.google.gson.annotations.SerializedName

enum class PaymentStatus {

    /**
     * Both spellings parse to REJECTED; Gson writes the first value when serializing.
     */
    @SerializedName(value = "rejeted", alternate = ["rejected"])
    REJECTED,

    @SerializedName("rejected_with_no_amount")
    REJECTED_WITH_NO_AMOUNT,

    @SerializedName("success")
    SUCCESS
}
