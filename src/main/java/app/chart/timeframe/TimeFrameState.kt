package app.chart.timeframe

import app.candles.TimeFrame
import ui.selector.SelectorAdapterItem

/** What the time-frame sheet shows: one row per frame, and the blitz label while blitz options are traded. */
data class TimeFrameState(
    val items: List<SelectorAdapterItem<TimeFrame>>,
    val isBlitzLabelVisible: Boolean,
)
