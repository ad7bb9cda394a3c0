package com.lorremex.trading.data.types

/** Баланс пользователя. */
data class Balance(
    val id: Long?,
    /** Тип баланса */
    val type: String,
    val value: Long
)
