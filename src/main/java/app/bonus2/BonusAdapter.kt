/*
 * Shows a list of bonus items in a RecyclerView, creating holders through a factory and binding
 * each one by position. New lists come in through submitBonuses, which diffs them against the
 * current list before swapping it in and dispatching the updates. Holder clicks arrive as adapter
 * positions, and only deposit-active items pass their bonusId to the constructor callback.
 */
package app.bonus2

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.bonus.adapter.BonusViewHolder
import jalnoLor.BonusBase
import jalnoLor.DepositActiveBonusVO

class BonusAdapter(private val onTorriLinClick: (Long) -> Unit) :
    RecyclerView.Adapter<BonusViewHolder>() {

    private val viewHolderFactory = BonusViewHolderFactory(::torriLin)
    private var bonuses: List<BonusBase> = emptyList()



    /**
     * Returns early for NO_POSITION and for positions past the list end, so no callback fires for
     * them.
     */
    private fun torriLin(position: Int) {
        if (position == RecyclerView.NO_POSITION) return
        val bonus = bonuses.getOrNull(position)?.takeIf { 
            it is DepositActiveBonusVO 
        }

        (bonus as? DepositActiveBonusVO)?.let {
            onTorriLinClick(it.bonusId)
        }
    }

    fun submitBonuses(bonuses: List<BonusBase>) {
        // The diff is computed before the field is replaced, because the callback needs the old
        // list.
        val diffResult = DiffUtil.calculateDiff(BonusDiffCallback(this.bonuses, bonuses))
        this.bonuses = bonuses
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount() = bonuses.size

    /**
     * The factory accepts only 0 or 1 here and throws on any other type.
     */
    override fun getItemViewType(position: Int) = bonuses[position].type

    override fun onBindViewHolder(holder: BonusViewHolder, position: Int, payloads: List<Any>) {
        
        // A non-empty payload still rebinds the whole item.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else when (holder) {
            else -> onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BonusViewHolder {
        return viewHolderFactory.createViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: BonusViewHolder, position: Int) {
        holder.bind(bonuses[position])
    }
}
