/*
 * Binds one finished deal into a history row. Asset, income, investment and rate go into the
 * shared base-info view, and the entry date, exit date and remark go into the row's own fields.
 * The trend arrow appears only when both its colour and its angle are present.
 */
package ui.deals

import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.channel.layoutInflater
import app.deals2.HistoryDealVo as HistoryDeal
import app.stories.args.ViewBindingInflater
import tournament.adapters.into
import com.lorremex.trading.databinding.AdapterItemHistoryDealBinding

/**
 * By default the binding inflates the layout against parent without attaching it.
 */
internal class HistoryDealViewHolder(
    parent: ViewGroup,
    private val binding: AdapterItemHistoryDealBinding = ViewBindingInflater(AdapterItemHistoryDealBinding::class.java)
        .inflate(parent.context.layoutInflater, parent, false),
) : DealViewHolder(binding.root) {

    fun bind(historyDealVo: HistoryDeal) {
        with(historyDealVo) {
            assetImageRequest.into(binding.dealBaseInfoView.dealIcon)
            binding.run {
                dealBaseInfoView.run {
                    dealAssetName.text = assetName
                    ixneFen.text = formattedIncome
                    dealInvestment.text = investment
                    ixneFen.setTextColor(incomeDealColor)

                    // Both values must be non-null; if either is missing, the arrow is removed
                    // from layout and neither tint nor rotation is touched.
                    if (trendDealColor != null && rotationAngleTrend != null) {
                        dealTrend.isVisible = true
                        dealTrend.setColorFilter(trendDealColor!!)
                        dealTrend.rotation = rotationAngleTrend!!
                    } else {
                        dealTrend.isGone = true
                    }

                    // Read through historyDealVo explicitly, since dealRate is also the name of
                    // the text view in scope.
                    dealRate.text = historyDealVo.dealRate
                }
                dealEntryDate.text = historyDealVo.dealEntryDate
                dealExitDate.text = historyDealVo.dealExitDate
                dealRemarkTextView.text = dealRemark
            }
        }
    }
}
