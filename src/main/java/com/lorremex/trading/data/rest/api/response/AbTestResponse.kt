package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.SingleResponse
import com.lorremex.trading.data.types.AbTest

/**
 * The reply to a participation request: the A/B test with the user's status and group in it.
 */
class AbTestResponse : SingleResponse<AbTest>()
