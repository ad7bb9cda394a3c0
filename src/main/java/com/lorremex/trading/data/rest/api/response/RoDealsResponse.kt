/*
 * Single-object response whose data is parsed as RoDealsData.
 */
package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.SingleResponse
import com.lorremex.trading.data.types.deal.RoDealsData

class RoDealsResponse : SingleResponse<RoDealsData>()
