/*
 * Single-object response carrying a StatusData payload, with nothing added.
 */
package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.SingleResponse
import com.lorremex.trading.data.types.status.StatusData

class StatusDataResponse : SingleResponse<StatusData>()
