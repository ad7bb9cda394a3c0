package com.lorremex.trading.modules.statuses.description

/** A row of the statuses' terms: its title and its value for each status. */
data class CardStatusType(
    val title: String,
    val free: String,
    val standard: String,
    val gold: String,
    val vip: String,
)
