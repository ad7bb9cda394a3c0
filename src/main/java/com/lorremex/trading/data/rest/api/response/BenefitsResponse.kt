package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.ListResponse
import com.lorremex.trading.data.types.Benefit

/**
 * The benefits of the user.
 */
class BenefitsResponse : ListResponse<Benefit>()
