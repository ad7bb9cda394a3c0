package com.lorremex.trading.data.types

/** Whether any of the risk-free trades remain to be used. */
fun RiskFreeTrades.hasTradesLeft(): Boolean = left > 0
