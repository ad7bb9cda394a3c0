/*
 * Gives the single-item response wrapper a concrete BoDealsData payload type.
 */
package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.SingleResponse
import com.lorremex.trading.data.types.deal.BoDealsData

class BoDealsResponse : SingleResponse<BoDealsData>()
