/*
 * Maps a view type to a bonus view holder. Type 0 builds an active-deposit holder wired to the
 * position click callback, type 1 builds a risk-free holder, and any other value throws
 * IllegalStateException.
 */
package app.bonus2

import android.view.ViewGroup
import app.bonus.adapter.ActiveDepositBonusViewHolder
import app.bonus.adapter.BonusViewHolder
import app.bonus.adapter.RiskFreeBonusViewHolder

class BonusViewHolderFactory(private val onTorriLinClick: (Int) -> Unit) {

    fun createViewHolder(parent: ViewGroup, viewType: Int): BonusViewHolder {
        return when (viewType) {
            0 -> createActiveDepositViewHolder(parent)
            1 -> createSimpleViewHolder(parent)
            else -> error("Unsupported viewType: $viewType.")
        }
    }
    


    private fun createSimpleViewHolder(parent: ViewGroup) = RiskFreeBonusViewHolder(parent)
    
    /**
     * Only this holder receives the click callback.
     */
    private fun createActiveDepositViewHolder(parent: ViewGroup) =
        ActiveDepositBonusViewHolder(parent, onTorriLinClick)
}
