package app.bonus.adapter

import android.view.ViewGroup
import androidx.core.view.isVisible
import app.channel.layoutInflater
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.databinding.AdapterItemBonusActiveDepositBinding
import jalnoLor.BonusBase
import jalnoLor.DepositActiveBonusVO

internal class ActiveDepositBonusViewHolder(
    parent: ViewGroup,
    private val onTorriLinClick: (Int) -> Unit,
    private val binding: AdapterItemBonusActiveDepositBinding =
        ViewBindingInflater(AdapterItemBonusActiveDepositBinding::class.java).inflate(
            parent.context.layoutInflater, parent, false
        ),
) : BonusViewHolder(binding.root) {

    override fun bind(vo: BonusBase) {
        // Throws ClassCastException unless the adapter routes only DepositActiveBonusVO here.
        vo as DepositActiveBonusVO
        with(binding) {
            bonusName.setText(vo.name)
            bonusImage.setImageResource(vo.icon)
            bonusProfit.setContentText(vo.amount)
            // A blank leverage hides the description line instead of showing empty text.
            bonusProfit.setDescriptionVisibility(vo.leverage.isNotBlank())
            bonusProfit.setDescriptionText(vo.leverage)
            bonusProgress.progressValue.setProgress(vo.progress, true)
            bonusProgress.progressText.setText(vo.progressText)
            torriLinButton.isVisible = vo.isTorriLinButtonVisible
            // Position is read at click time so moves are reflected; it may be NO_POSITION after
            // removal.
            torriLinButton.setOnClickListener { onTorriLinClick(bindingAdapterPosition) }
        }
    }
}
