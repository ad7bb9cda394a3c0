/*
 * Shows a risk-free trades bonus: its name, icon, deal count, progress text and a bar made of
 * segments. The bar is rebuilt on each bind from the item's progress and max.
 */
package app.bonus.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.channel.layoutInflater
import app.stories.args.ViewBindingInflater
import app.ui.recycler.context
import app.ui.textview.setBackgroundTintRes
import com.lorremex.trading.databinding.AdapterItemBonusActiveRiskFreeTradesBinding
import jalnoLor.BonusBase
import jalnoLor.RiskFreeTradesActiveBonusVO as RiskFreeActiveBonus
import com.lorremex.trading.R

internal class RiskFreeBonusViewHolder(
    parent: ViewGroup,
    private val binding: AdapterItemBonusActiveRiskFreeTradesBinding =
        ViewBindingInflater(AdapterItemBonusActiveRiskFreeTradesBinding::class.java).inflate(
        parent.context.layoutInflater, parent, false
    ),
) : BonusViewHolder(binding.root) {

    // One equally weighted segment per completed step, out of max
    private fun renderProgress(progress: Int, max: Int) {
        // Clears segments left from an earlier bind, so they do not pile up when the holder is
        // recycled.
        binding.progressBar.bonusProgressLayout.removeAllViews()
        // Each segment has weight 1 out of a total of max, so one segment takes 1/max of the
        // width. For example, progress 3 with max 5 fills 60% and leaves 40% empty.
        binding.progressBar.bonusProgressLayout.weightSum = max.toFloat()
        val layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f)
        // A progress of zero or less adds no segments, which leaves an empty bar.
        repeat(progress) {
            val view = View(context)
            view.setBackgroundResource(R.drawable.step_progress_gradient)
            view.setBackgroundTintRes(R.color.progressColor)
            binding.progressBar.bonusProgressLayout.addView(view, layoutParams)
        }
    }

    override fun bind(vo: BonusBase) {
        // Throws ClassCastException unless the adapter sends a risk-free trades item to this
        // holder.
        vo as RiskFreeActiveBonus
        with(binding) {
            bonusName.setText(vo.name)
            bonusImage.setImageResource(vo.icon)
            dealsCount.setText(vo.amount)
            renderProgress(vo.progress, vo.max)
            binding.bonusProgressText.setText(vo.progressText)
        }
    }
}
