/*
 * Single-object response whose payload is parsed as TrackToken.
 */
package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.SingleResponse
import com.lorremex.trading.data.types.TrackToken

class TrackTokenResponse : SingleResponse<TrackToken>()
