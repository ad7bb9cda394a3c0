package com.lorremex.trading.data.rest.api.response.jsonapi

import com.google.gson.annotations.SerializedName as JsonFieldName
import kotlin.math.absoluteValue

data class PaymentMethodAttributes(
    @JsonFieldName("id")
    val id: Long,

    @JsonFieldName("label")
    val label: String,

    @JsonFieldName("title")
    val title: String,

    @JsonFieldName("icon")
    val icon: String,

    @JsonFieldName("payment_system")
    val paymentSystem: String,

    @JsonFieldName("min_deposit")
    val minDeposit: Long,

    @JsonFieldName("max_deposit")
    val maxDeposit: Long,

    @JsonFieldName("presets")
    val presets: List<Preset>,

    @JsonFieldName("deposit_bonuses")
    val depositBonuses: List<DepositBonus>,

    @JsonFieldName("commission")
    private val commission: Double,

    @JsonFieldName("form_schema")
    private val _formSchema: List<FormSchema>?,
    @JsonFieldName("form_messages")
    private val _formMessages: List<FormMessage>?
) {
    // A negative commission is reported as payback instead.
    fun getCommission(): Double = commission.coerceAtLeast(0.0)
    /**
     * Zero or positive commission gives a payback of 0.0. A commission of -2.5 gives
     * getCommission() 0.0 and payback 2.5.
     */
    val payback: Double get() = commission.coerceAtMost(0.0).absoluteValue
    /**
     * A missing form list becomes empty, so callers never deal with null.
     */
    val formMessages: List<FormMessage> get() = _formMessages.orEmpty()
    val formSchema: List<FormSchema> get() = _formSchema.orEmpty()
}
