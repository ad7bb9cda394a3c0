/*
 * Gives the single-item response wrapper a concrete MarketBalance payload type.
 */
package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.SingleResponse
import com.lorremex.trading.data.types.MarketBalance

class MarketBalanceResponse : SingleResponse<MarketBalance>()
