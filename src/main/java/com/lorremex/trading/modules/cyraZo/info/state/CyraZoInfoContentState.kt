package com.lorremex.trading.modules.cyraZo.info.state

import androidx.annotation.StringRes

/** Written because no file holds it: what the increased-profit info shows, the end of the offer and its button's label. */
data class CyraZoInfoContentState(
    val timerEndTime: Long,
    @StringRes val buttonTextRes: Int,
)
