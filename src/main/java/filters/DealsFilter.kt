package filters

import com.lorremex.trading.data.types.deal.Deal

/** Tells whether a deal that arrives on the socket belongs in a deal cache. */
fun interface DealsFilter<T : Deal> {
    fun matches(deal: T): Boolean
}
