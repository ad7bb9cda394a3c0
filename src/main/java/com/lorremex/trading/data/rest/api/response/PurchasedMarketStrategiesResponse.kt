/*
 * List response whose items are parsed as PurchasedMarketStrategy, with no added fields.
 */
package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.ListResponse
import com.lorremex.trading.data.types.PurchasedMarketStrategy

class PurchasedMarketStrategiesResponse : ListResponse<PurchasedMarketStrategy>()
