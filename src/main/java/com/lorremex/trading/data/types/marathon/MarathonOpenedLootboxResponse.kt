package com.lorremex.trading.data.types.marathon

import com.lorremex.trading.data.SingleResponse

/** The box that POST .../boxes/{box_id}/buy opened. */
class MarathonOpenedLootboxResponse : SingleResponse<MarathonOpenedLootbox>()
