/*
 * Single-object response carrying a StatusSystem payload, with nothing added.
 */
package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.SingleResponse
import com.lorremex.trading.data.types.status.StatusSystem

class StatusSystemResponse : SingleResponse<StatusSystem>()
