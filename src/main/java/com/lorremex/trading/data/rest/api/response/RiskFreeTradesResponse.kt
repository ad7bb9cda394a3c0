package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.SingleResponse
import com.lorremex.trading.data.types.RiskFreeTrades

/**
 * The risk-free trades of the user.
 */
class RiskFreeTradesResponse : SingleResponse<RiskFreeTrades>()
