/*
 * Plugs the deposit-amount row into a delegate-based adapter: it claims only
 * DepositAmountAdapterItem instances and builds a DepositAmountViewHolder with the callback and
 * the bonus availability flag.
 */
package cashier.deposit

import android.view.ViewGroup
import app.delegate.AdapterDelegate
import app.delegate.DelegateItem
import app.delegate.DelegateViewHolder

class DepositAmountAdapterDelegate(
    private val depositAmountCallback: DepositAmountCallback,
    private val isBonusesAvailable: Boolean
) : AdapterDelegate() {

    override fun isForViewType(item: DelegateItem) = item is DepositAmountAdapterItem

    override fun createViewHolder(parent: ViewGroup): DelegateViewHolder<*> {
        return DepositAmountViewHolder(parent, depositAmountCallback, isBonusesAvailable)
    }
}
