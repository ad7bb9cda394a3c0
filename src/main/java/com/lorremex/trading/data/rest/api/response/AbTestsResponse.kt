package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.SingleResponse
import com.lorremex.trading.data.types.AbTests

/**
 * The A/B tests the user takes part in.
 */
class AbTestsResponse : SingleResponse<AbTests>()
