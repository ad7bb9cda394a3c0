/*
 * Standard trading settings of an asset: base and current payment rates for turbo and standard
 * options, a day schedule keyed by string, and the account types it is enabled for.
 */
package com.lorremex.trading.data.types.v3.asset

import schedule.DaySchedule
import com.google.gson.annotations.SerializedName

data class Standard(
    @SerializedName("base_payment_rate_turbo")
    val basePaymentRateTurbo: Int,
    @SerializedName("base_payment_rate_standard")
    val basePaymentRateStandard: Int,
    @SerializedName("payment_rate_turbo")
    val paymentRateTurbo: Int,
    @SerializedName("payment_rate_standard")
    val paymentRateStandard: Int,
    @SerializedName("schedule")
    val schedule: Map<String, DaySchedule>,
    @SerializedName("enabled_account_types")
    val enabledAccountTypes: List<String>
)
