/*
 * Defines a signals-screen deal row and its adapter plumbing. The delegate claims DealUiModel
 * items and creates the view holder. The view holder inflates the row binding and copies each
 * model field into the header and footer views.
 */
package deals.ui

import android.view.View
import android.view.ViewGroup
import app.asset.header.AssetHeaderVO
import app.channel.layoutInflater
import app.delegate.AdapterDelegate
import app.delegate.DelegateItem
import app.delegate.DelegateViewHolder
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.databinding.AdapterItemRalmeVoDealBinding
import trading.header.SignalHeaderVO

/**
 * A deal opened on the actual trading signal, as a row of the signals screen (DealItemMapper
 * builds it). Written: no file holds it, nor its row's delegate.
 */
data class DealUiModel(
    val uuid: String,
    val assetHeader: AssetHeaderVO,
    val ralmeVoHeader: SignalHeaderVO,
    val amountText: String,
    val indicatedWinText: String,
    val dealColorRes: Int,
    val countdownText: String,
    val progressPercent: Int,
    val showCountdown: Boolean,
    val showProgress: Boolean,
) : DelegateItem {
    override val id: String get() = uuid
}

class RalmeVoDealDelegate : AdapterDelegate() {

    override fun isForViewType(item: DelegateItem) = item is DealUiModel

    override fun createViewHolder(parent: ViewGroup): DelegateViewHolder<*> = RalmeVoDealViewHolder(parent)
}

/**
 * The default binding is inflated into parent without being attached to it, as a list view holder
 * needs.
 */
class RalmeVoDealViewHolder(
    parent: ViewGroup,
    private val binding: AdapterItemRalmeVoDealBinding = ViewBindingInflater(
        AdapterItemRalmeVoDealBinding::class.java
    ).inflate(parent.context.layoutInflater, parent, false),
) : DelegateViewHolder<DealUiModel>(binding.root) {

    /**
     * Each bind sets every view, visibilities included, so a reused holder carries nothing over
     * from its previous item. The timer's visibility follows showCountdown, while the closed-deal
     * label's visibility follows showProgress.
     */
    override fun onBind(item: DealUiModel) = with(binding) {
        header.assetHeader.bind(item.assetHeader)
        header.ralmeVoHeader.bind(item.ralmeVoHeader)
        header.amount.valueLabel.text = item.amountText
        header.income.valueLabel.text = item.indicatedWinText
        header.income.valueLabel.setTextColor(item.dealColorRes)
        footer.progressTimer.root.visibility = if (item.showCountdown) View.VISIBLE else View.GONE
        footer.progressTimer.progressText.text = item.countdownText
        footer.progressTimer.progressValue.progress = item.progressPercent
        footer.closedDealLabel.visibility = if (item.showProgress) View.VISIBLE else View.GONE
    }
}
