/*
 * Holds one payment method as Gson reads it from JSON, with deposit limits, amount presets and
 * deposit bonuses. The raw commission stays private and is split into a non-negative commission
 * and a non-negative payback. The nullable form lists are exposed as lists that are never null.
 */
package com.lorremex.trading.data.rest.api.response.jsonapi

import com.google.gson.annotations.SerializedName
import kotlin.math.absoluteValue

data class PaymentMethodAttributes(
    @SerializedName("id")
    val id: Long,

    @SerializedName("label")
    val label: String,

    @SerializedName("title")
    val title: String,

    @SerializedName("icon")
    val icon: String,

    @SerializedName("payment_system")
    val paymentSystem: String,

    @SerializedName("min_deposit")
    val minDeposit: Long,

    @SerializedName("max_deposit")
    val maxDeposit: Long,

    @SerializedName("presets")
    val presets: List<Preset>,

    @SerializedName("deposit_bonuses")
    val depositBonuses: List<DepositBonus>,

    @SerializedName("commission")
    private val commission: Double,

    @SerializedName("form_schema")
    private val _formSchema: List<FormSchema>?,
    @SerializedName("form_messages")
    private val _formMessages: List<FormMessage>?
) {
    // A negative commission is reported as payback instead.
    fun getCommission(): Double = commission.coerceAtLeast(0.0)
    /**
     * For commission -2.5 this yields 2.5 while getCommission gives 0.0; for 1.5 it yields 0.0.
     */
    val payback: Double get() = commission.coerceAtMost(0.0).absoluteValue
    val formMessages: List<FormMessage> get() = _formMessages.orEmpty()
    /**
     * A null form_schema or form_messages reads as an empty list here.
     */
    val formSchema: List<FormSchema> get() = _formSchema.orEmpty()
}
