package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.SingleResponse
import com.lorremex.trading.data.types.CashierDepositRiscFreeTrades

/**
 * Risk-free trades a deposit of the asked amount would give.
 */
class CashierDepositRiscFreeTradesResponse : SingleResponse<CashierDepositRiscFreeTrades>()
