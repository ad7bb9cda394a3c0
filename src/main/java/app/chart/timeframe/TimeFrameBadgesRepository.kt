package app.chart.timeframe

import app.common.CommonPreferences

/** Whether the time-frame badge is still shown; it goes once the time-frame sheet has been seen. */
class TimeFrameBadgesRepository(private val commonPrefs: CommonPreferences) {

    fun setVisible(isVisible: Boolean) {
        commonPrefs.timeFrameBadgesVisible = isVisible
    }
}
