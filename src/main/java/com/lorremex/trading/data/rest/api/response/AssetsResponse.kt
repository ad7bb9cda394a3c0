/*
 * Gives the single-item response wrapper a concrete AssetsResponseData payload type.
 */
package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.SingleResponse
import com.lorremex.trading.data.types.asset.AssetsResponseData

class AssetsResponse : SingleResponse<AssetsResponseData>()
