/*
 * Holds a payment's status, Long amount and reason as raw strings, and the nested objects name the
 * known status and reason values to compare them against.
 */
package com.lorremex.trading.data.websockets.phoenix.response

import com.google.gson.annotations.SerializedName

class PaymentPhoenixEvent(
    @SerializedName("status") val status: String,
    @SerializedName("amount") val amount: Long,
    @SerializedName("reason") val reason: String,
) : PhoenixData {
    object PaymentStatus {
        const val SUCCESS = "success"
        const val REJECTED = "rejected"
    }

    object PaymentReason {
        const val DEPOSIT = "deposit"
        const val WITHDRAWAL = "withdrawal"

        /**
         * Collects both reason constants so that a received reason string can be checked for
         * membership.
         */
        val REASONS = setOf(DEPOSIT, WITHDRAWAL)
    }
}
