package com.lorremex.trading.data.types.marathon

import com.lorremex.trading.data.SingleResponse

/** The event that POST v1/events/{event_id}/register answers with, the user now registered. */
class MarathonEventResponse : SingleResponse<MarathonEvent>()
