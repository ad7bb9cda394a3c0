/*
 * Builds an indicator for a kind and time frame, using the kind's ordinal as its id; the when
 * covers every kind, so a new kind needs a branch.
 */
package gpix5Nine14CvsMzKTEKnv7PAdmno

import android.content.Context
import app.candles.TimeFrame
import ohlc.OhlcIndicator as IndicatorSeries

class IndicatorFactory(private val context: Context) {
    private fun createHeikinAshi(timeFrame: TimeFrame): IndicatorSeries {
        return IndicatorSeries(
            IndicatorKind.HEIKIN_ASHI.ordinal,
            timeFrame,
            context,
        )
    }

    fun create(type: IndicatorKind, timeFrame: TimeFrame): Indicator {
        return when (type) {
            IndicatorKind.HEIKIN_ASHI -> createHeikinAshi(timeFrame)
        }
    }
}
