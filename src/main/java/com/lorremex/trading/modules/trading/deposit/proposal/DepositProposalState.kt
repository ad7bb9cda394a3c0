package com.lorremex.trading.modules.trading.deposit.proposal

/** What the deposit proposal sheet shows: the leverage and the amount offered. */
data class DepositProposalState(
    val leverage: String,
    val amount: String,
)
