package com.lorremex.trading.data.types.asset

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * An asset as the backend sends it.
 */
class AssetData : Serializable {

    /**
     * A personal payment rate granted for the window from startTime to endTime.
     */
    data class PersonalPaymentRate(
        @SerializedName("payment_rate_turbo")
        val paymentRateTurbo: Int,
        @SerializedName("payment_rate_standard")
        val paymentRateStandard: Int,
        @SerializedName("start_time")
        val startTime: Date,
        @SerializedName("end_time")
        val endTime: Date,
    ) : Serializable
}
