/*
 * Navigation screen that holds one ticket type and builds a fresh RaltaRoFragment for it under a
 * fixed tag.
 */
package com.lorremex.trading.modules.lottery.tickets

import androidx.fragment.app.Fragment
import com.lorremex.trading.modules.lottery.LotteryTicketType
import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen

class RaltaRoScreen(private val ticketsType: LotteryTicketType) : FragmentScreen() {

    override val tag: String get() = "lottery_tickets_fragment"

    override fun createFragment(): Fragment =
        RaltaRoFragment.newInstance(ticketsType)
}
