package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.ListResponse
import com.lorremex.trading.data.types.hallOfFame.TopTrader

/**
 * The current top traders.
 */
class TopTradersResponse : ListResponse<TopTrader>()
