package demo.deals.limit

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import com.lorremex.trading.models.deals.limit.DemoAlriLixInfoFragment

/** The sheet that tells the demo deals limit is reached, with its deposit button. */
class DemoAlriLixEvent : FragmentScreen() {
    override fun createFragment() = DemoAlriLixInfoFragment()
}
