/*
 * Describes a fragment screen for lottery ticket groups, identified by a fixed tag.
 */
package lottery.ticketgroups2

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen

import com.lorremex.trading.modules.lottery.ticketGroups.LotteryTicketGroupsFragment

class LotteryTicketGroupsScreen : FragmentScreen() {

    override val tag: String = "lottery_ticket_groups_fragment"

    /**
     * Builds a new fragment instance on every call; none is cached.
     */
    override fun createFragment(): LotteryTicketGroupsFragment {
        return LotteryTicketGroupsFragment()
    }
}
