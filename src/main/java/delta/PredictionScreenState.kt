/*
 * Feeds every bar to an upward and a downward calculator and merges their results into one
 * AccountState. add and push each forward the same bar to both calculators, so their windows
 * advance together. peek returns null until both calculators have two prices.
 */
package delta

import com.lorremex.trading.data.types.OhlcPrice
import evdeVia.Queue

class PredictionScreenState : Queue<OhlcPrice, AccountState> {

    companion object

    private val upward = UpwardDelta()
    private val downward = DownwardDelta()

    override fun add(value: OhlcPrice) {
        upward.add(value)
        downward.add(value)
    }

    override fun push(value: OhlcPrice) {
        upward.push(value)
        downward.push(value)
    }

    // Only the larger of the two movements is kept; the other side is zero.
    override fun peek(): AccountState? {
        val upwardDelta = upward.peek()
        val downwardDelta = downward.peek()

        if (upwardDelta == null || downwardDelta == null) {
            return null
        }

        // Example: a high rising by 2 and a low falling by 5 gives positive 0, negative 5; equal
        // deltas, both zero included, give zeros.
        return when {
            upwardDelta > downwardDelta -> AccountState(positive = upwardDelta, negative = 0.0)


            downwardDelta > upwardDelta -> AccountState(positive = 0.0, negative = downwardDelta)


            else -> AccountState(positive = 0.0, negative = 0.0)
        }
    }
}
