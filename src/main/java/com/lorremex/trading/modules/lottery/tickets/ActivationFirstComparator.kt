package com.lorremex.trading.modules.lottery.tickets

import com.lorremex.trading.data.types.lottery.LotteryTicket
import kotlin.comparisons.compareValues

/**
 * Comparator that orders tickets with the status "activation"
 * before all other tickets.
 */
class ActivationFirstComparator<T> : Comparator<LotteryTicket> {
    /**
     * If only a is in activation, compareValues(false, true) is negative, so a sorts first; equal
     * statuses give 0.
     */
    override fun compare(a: LotteryTicket, b: LotteryTicket): Int {
        // Tickets in activation come first
        return compareValues(b.status == "activation", a.status == "activation")
    }
}
