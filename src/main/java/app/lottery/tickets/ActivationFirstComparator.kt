/*
 * Sorts lottery tickets with status "activation" first: for an activating a and a non-activating
 * b, compareValues(false, true) is negative.
 */
package app.lottery.tickets

import com.lorremex.trading.data.types.lottery.LotteryTicket
import kotlin.comparisons.compareValues

internal class ActivationFirstComparator : Comparator<LotteryTicket> {
  /**
   * Two tickets that are both activating, or both not, compare as 0.
   */
  override fun compare(a: LotteryTicket, b: LotteryTicket): Int = compareValues(
      b.status == "activation",
      a.status == "activation",
  )
}
