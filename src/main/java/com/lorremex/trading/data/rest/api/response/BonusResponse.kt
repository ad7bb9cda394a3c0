package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.SingleResponse
import com.lorremex.trading.data.types.Bonus

/**
 * One bonus of the user.
 */
class BonusResponse : SingleResponse<Bonus>()
