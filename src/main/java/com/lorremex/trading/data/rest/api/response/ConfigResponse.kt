package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.SingleResponse
import com.lorremex.trading.data.types.Config

/**
 * The platform configuration.
 */
class ConfigResponse : SingleResponse<Config>()
