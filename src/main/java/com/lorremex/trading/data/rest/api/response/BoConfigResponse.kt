/*
 * Gives the single-item response wrapper a concrete BoConfig payload type.
 */
package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.SingleResponse

class BoConfigResponse : SingleResponse<BoConfig>()
