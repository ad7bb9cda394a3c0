package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.ListResponse
import com.lorremex.trading.data.types.fendaDex.FendaDex

/**
 * A list of FendaDex items via ListResponse, with no extra fields.
 */
class WheelsOfFortuneResponse : ListResponse<FendaDex>()
