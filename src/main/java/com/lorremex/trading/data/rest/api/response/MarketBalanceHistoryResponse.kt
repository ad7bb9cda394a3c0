/*
 * Gives the single-item response wrapper a concrete MarketBalanceHistoryPage payload type.
 */
package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.SingleResponse
import com.lorremex.trading.data.types.MarketBalanceHistoryPage

class MarketBalanceHistoryResponse : SingleResponse<MarketBalanceHistoryPage>()
