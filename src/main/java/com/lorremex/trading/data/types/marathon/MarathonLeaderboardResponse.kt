package com.lorremex.trading.data.types.marathon

import com.lorremex.trading.data.ListResponse

/** The rows of a stage leaderboard (GET .../stages/{stage_id}/leaderboard). */
class MarathonLeaderboardResponse : ListResponse<MarathonLeaderboardItem>()
