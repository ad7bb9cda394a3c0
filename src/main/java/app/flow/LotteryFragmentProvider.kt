/*
 * Describes the lottery screen as a FragmentScreen with a fixed tag, building a new
 * LotteryFragment on every createFragment call.
 */
package app.flow

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import com.lorremex.trading.modules.lottery.main.LotteryFragment

class LotteryFragmentProvider : FragmentScreen() {
    override val tag: String get() = "lottery_fragment"
    override fun createFragment(): LotteryFragment = LotteryFragment()
}
