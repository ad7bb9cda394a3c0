package com.lorremex.trading.data.types.marathon

import com.lorremex.trading.data.ListResponse

/** The marathon events of GET v1/events. */
class MarathonEventsResponse : ListResponse<MarathonEvent>()
