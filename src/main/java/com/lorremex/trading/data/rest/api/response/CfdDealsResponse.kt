package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.SingleResponse
import com.lorremex.trading.data.types.deal.CfdDealsData

/**
 * CFD deals, one batch.
 */
class CfdDealsResponse : SingleResponse<CfdDealsData>()
