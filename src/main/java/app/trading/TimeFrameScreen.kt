/*
 * Screen that builds a new TimeFrameFragment on each createFragment call, under the tag
 * "time_frame_fragment".
 */
package app.trading

import com.lorremex.trading.modules.trading.charts.timeframe.TimeFrameFragment
import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen

class TimeFrameScreen : FragmentScreen() {

    override val tag = "time_frame_fragment"

    override fun createFragment(): TimeFrameFragment {
        return TimeFrameFragment()
    }

}
