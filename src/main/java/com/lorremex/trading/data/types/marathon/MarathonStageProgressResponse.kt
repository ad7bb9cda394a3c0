package com.lorremex.trading.data.types.marathon

import com.lorremex.trading.data.SingleResponse

/** The user's progress in one stage (GET .../stages/{stage_id}/progress). */
class MarathonStageProgressResponse : SingleResponse<MarathonStageProgress>()
