/*
 * Shows the investment and income sums of active deals; its presenter comes from TradingGraph and
 * pushes values through bind. The layout is inflated into this view itself, and both name labels
 * are set once in init while only the values change later.
 */
package com.lorremex.trading.modules.trading.bin.charts.active.investment

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.channel.layoutInflater
import com.lorremex.trading.databinding.ViewActiveInvestmentBinding
import com.synevik.view.PresenterView
import app.trading.income.InvestmentSummary as ActiveDealsSumsVo
import app.trading.di.TradingGraph
import com.lorremex.trading.R
import app.stories.args.ViewBindingInflater

class ActiveInvestmentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : PresenterView<ActiveInvestmentPresenter>(context, attrs, defStyle, {
    TradingGraph.get(context).activeInvestmentPresenter()
}) {

    companion object

    // Inflating with attachToParent true adds the layout's views as children of this view.
    private val binding = ViewBindingInflater(ViewActiveInvestmentBinding::class.java).inflate(this.context.layoutInflater, this, true)

    init {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )

        // Each name label is the localized string followed by a colon.
        binding.amount.nameLabel.text = "%s:".format(context.getString(R.string.investments_text))
        binding.income.nameLabel.text = "%s:".format(context.getString(R.string.income_text))
    }

    // Visibility is applied to the root, but texts and the income color are still updated when it
    // is hidden, so they are current when it reappears.
    fun bind(vo: ActiveDealsSumsVo) {
        binding.activeInvestmentRoot.isVisible = vo.isVisible
        binding.amount.valueLabel.text = vo.amountText
        binding.income.valueLabel.text = vo.incomeText
        binding.income.valueLabel.setTextColor(vo.incomeColor)
    }
}
