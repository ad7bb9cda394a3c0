/*
 * Function object forwarding each ChartTimeFrameVO to the fragment's setTimeFrame method.
 */
package com.lorremex.trading.modules.trading.charts.timeframe

import timeframeadapter.ChartTimeFrameVO

internal class TimeFrameSetterReference(private val receiver: ChartTimeFrameFragment) :
    (ChartTimeFrameVO) -> Unit by receiver::setTimeFrame
