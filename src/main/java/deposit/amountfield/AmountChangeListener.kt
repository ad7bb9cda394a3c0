/*
 * Single-method callback that receives an amount as a Long.
 */
package deposit.amountfield

interface AmountChangeListener {
    fun onAmountChanged(amount: Long)
}
