package com.lorremex.trading.data.types.asset

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.lorremex.trading.data.converters.ScheduleJsonAdapter
import com.lorremex.trading.data.Response
import com.lorremex.trading.data.websockets.phoenix.response.PhoenixData
import schedule.DaySchedule
import java.io.Serializable
import java.util.Date

/**
 * An asset as the backend sends it, with its settings per trading tool: ftt (fixed time trades,
 * binary and CFD) and ro (range options, DRT). Payment rates depend on the user's status, and a
 * personal rate may apply for a time window.
 */
data class AssetData(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("ric") val ric: String,
    @SerializedName("type") val type: Int,
    @SerializedName("icon") val icon: Icon? = null,
    @SerializedName("trading_tools_settings") val tradingToolsSettings: TradingToolsSettings,
    @SerializedName("personal_user_payment_rates") val personalUserPaymentRates: List<PersonalPaymentRate> = emptyList(),
) : Response.ResponseData, PhoenixData {

    data class Icon(
        @SerializedName("url") val url: String?,
    ) : Serializable

    data class TradingToolsSettings(
        @SerializedName("ftt") val ftt: Ftt,
        @SerializedName("ro") val ro: Ro,
    ) : Serializable

    data class Ftt(
        @JsonAdapter(ScheduleJsonAdapter::class)
        @SerializedName("schedule") val schedule: Map<String, DaySchedule> = emptyMap(),
        @SerializedName("enabled_account_types") val enabledAccountTypes: List<String> = emptyList(),
        @SerializedName("enabled_trading_types") val enabledTradingTypes: List<String> = emptyList(),
        @SerializedName("base_payment_rate_turbo") val basePaymentRateTurbo: Int,
        @SerializedName("base_payment_rate_standard") val basePaymentRateStandard: Int,
        @SerializedName("user_statuses") val userStatusesPaymentRates: Map<String, UserStatusFttPaymentRates> = emptyMap(),
    ) : Serializable

    data class Ro(
        @JsonAdapter(ScheduleJsonAdapter::class)
        @SerializedName("schedule") val schedule: Map<String, DaySchedule> = emptyMap(),
        @SerializedName("enabled_account_types") val enabledAccountTypes: List<String> = emptyList(),
        @SerializedName("enabled_trading_types") val enabledTradingTypes: List<String> = emptyList(),
        @SerializedName("user_statuses") val userStatusesPaymentRates: Map<String, UserStatusRoPaymentRates> = emptyMap(),
    ) : Serializable

    /**
     * A personal payment rate of the user on this asset, in force from startTime to endTime.
     */
    data class PersonalPaymentRate(
        @SerializedName("payment_rate_turbo") val paymentRateTurbo: Int,
        @SerializedName("payment_rate_standard") val paymentRateStandard: Int,
        @SerializedName("start_time") val startTime: Date,
        @SerializedName("end_time") val endTime: Date,
    ) : Serializable
}

/**
 * Rates of the fixed-time tools for one user status.
 */
data class UserStatusFttPaymentRates(
    @SerializedName("active") val isActive: Boolean,
    @SerializedName("payment_rate_blitz") val paymentRateBlitz: Int,
    @SerializedName("payment_rate_turbo") val paymentRateTurbo: Int,
    @SerializedName("payment_rate_standard") val paymentRateStandard: Int,
) : Serializable

/**
 * Rate of the range tool for one user status.
 */
data class UserStatusRoPaymentRates(
    @SerializedName("active") val isActive: Boolean,
    @SerializedName("payment_rate_range") val paymentRateRange: Int,
) : Serializable

/**
 * True when time (epoch millis) lies inside the rate's window, ends included.
 */
fun AssetData.PersonalPaymentRate.contains(time: Long): Boolean = time in startTime.time..endTime.time

fun AssetData.PersonalPaymentRate.takeIfNotExpired(currentTimeMs: Long): AssetData.PersonalPaymentRate? =
    takeIf { currentTimeMs <= endTime.time }

/**
 * The personal rate in force at currentTimeMs, if any.
 */
fun AssetData.getPersonalPaymentRate(currentTimeMs: Long): AssetData.PersonalPaymentRate? =
    personalUserPaymentRates.firstOrNull { it.contains(currentTimeMs) }

/**
 * Drops the rates whose window ended before now (epoch millis).
 */
fun removeExpired(rates: List<AssetData.PersonalPaymentRate>, now: Long): List<AssetData.PersonalPaymentRate> =
    rates.filter { it.takeIfNotExpired(now) != null }

/**
 * The fixed-time rates for a status; a status with no entry gets the base rates, inactive.
 */
fun AssetData.getFttPaymentRatesForStatus(status: com.lorremex.trading.data.types.Status): UserStatusFttPaymentRates =
    tradingToolsSettings.ftt.userStatusesPaymentRates[status.name] ?: tradingToolsSettings.ftt.let {
        UserStatusFttPaymentRates(false, 0, it.basePaymentRateTurbo, it.basePaymentRateStandard)
    }

/**
 * The range rate for a status; a status with no entry gets no rate, inactive.
 */
fun AssetData.getRoPaymentRatesForStatus(status: com.lorremex.trading.data.types.Status): UserStatusRoPaymentRates =
    tradingToolsSettings.ro.userStatusesPaymentRates[status.name] ?: UserStatusRoPaymentRates(false, 0)
