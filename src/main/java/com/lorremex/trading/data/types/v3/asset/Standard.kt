package com.lorremex.trading.data.types.v3.asset

import schedule.DaySchedule
import com.google.gson.annotations.SerializedName as JsonName

/**
 * Base and current payment rates for turbo and standard options, plus a schedule keyed by string.
 */
data class Standard(
    @JsonName("base_payment_rate_turbo")
    val basePaymentRateTurbo: Int,
    @JsonName("base_payment_rate_standard")
    val basePaymentRateStandard: Int,
    @JsonName("payment_rate_turbo")
    val paymentRateTurbo: Int,
    @JsonName("payment_rate_standard")
    val paymentRateStandard: Int,
    @JsonName("schedule")
    val schedule: Map<String, DaySchedule>,
    @JsonName("enabled_account_types")
    val enabledAccountTypes: List<String>
)
