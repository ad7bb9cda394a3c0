package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.SingleResponse
import com.lorremex.trading.data.types.Account

/**
 * The tournament account after a rebuy.
 */
class TournamentRebuyResponse : SingleResponse<Account>()
