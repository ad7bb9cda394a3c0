package com.lorremex.trading.data.types.marathon

import com.lorremex.trading.data.ListResponse

/** The lootboxes of an event (GET v1/events/{event_id}/boxes). */
class MarathonLootboxesResponse : ListResponse<MarathonLootbox>()
