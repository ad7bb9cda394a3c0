/*
 * Gives the list response wrapper MarketBenefit as its element type.
 */
package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.ListResponse
import com.lorremex.trading.data.types.MarketBenefit

class MarketBenefitsResponse : ListResponse<MarketBenefit>()
