package fVCNzay7EAd5je6VWDrInCTEH6

import app.candles.TimeFrame

/**
 * The social trading deals shown on the chart: the chart's time frame, which the social trading
 * indicator hands on (the deals' feed and labels, in no file yet, read it).
 */
class PrivoDorDealsUseCase {
    var timeFrame: TimeFrame? = null
        private set

    fun updateTimeFrame(timeFrame: TimeFrame) {
        this.timeFrame = timeFrame
    }
}
