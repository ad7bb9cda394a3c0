/*
 * Binds one active CFD deal into a list row that has three parts: base info, a closed-state
 * overlay and a close control. The income and investment texts and the income colour are written
 * to both the base info and the overlay, so the two stay in step. The close control works in two
 * steps: the close button swaps in a yes/no confirmation, and yes reports the row's adapter
 * position to the caller's listener. bind does a full refresh, while bindClosed updates only
 * income, colour and enablement, then leaves the closed animation to the base class.
 */
package ui.deals

import app.cfd.asset.AssetImages.ImageRequest
import tournament.adapters.into
import app.channel.layoutInflater
import app.deals2.ActiveCfdDealVo
import app.stories.args.ViewBindingInflater
import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import com.lorremex.trading.databinding.AdapterItemPelsaTiaCfdBinding

/**
 * The default binding is inflated with attachToRoot false, as RecyclerView requires, and its root
 * and closed-view root are handed to the base holder.
 */
internal class ActiveCfdDealViewHolder(
    parent: ViewGroup,
    closeButtonClickListener: (position: Int) -> Unit,
    private val binding: AdapterItemPelsaTiaCfdBinding =
        ViewBindingInflater(AdapterItemPelsaTiaCfdBinding::class.java)
            .inflate(parent.context.layoutInflater, parent, false),
) : BaseActiveDealViewHolder(binding.root, binding.closedView.root) {

    /**
     * Ends by hiding the confirmation so a recycled holder never shows a prompt left open for a
     * previous deal.
     */
    fun bind(activeCfdDealVo: ActiveCfdDealVo) {
        setAssetImage(activeCfdDealVo.assetImageRequest)
        setAssetName(activeCfdDealVo.assetName)
        setIncome(activeCfdDealVo.income)
        setInvestment(activeCfdDealVo.investment)
        setTrendAngle(activeCfdDealVo.rotationAngleTrend)
        setTrendColor(activeCfdDealVo.colorTrend)
        setRate(activeCfdDealVo.openRate)
        setIncomeColor(activeCfdDealVo.incomeDealColor)

        bindClosedState(activeCfdDealVo)

        setCloseEnabled(activeCfdDealVo.isCloseEnabled)
        setCloseConfirmationVisible(false)
    }

    /**
     * Partial refresh: it leaves the base info and confirmation state as they are.
     */
    fun bindClosed(activeCfdDealVo: ActiveCfdDealVo) {
        setIncome(activeCfdDealVo.income)
        setIncomeColor(activeCfdDealVo.incomeDealColor)

        setCloseEnabled(activeCfdDealVo.isCloseEnabled)
        animateClosedIfNeeded(activeCfdDealVo)
    }

    private fun setAssetImage(imageRequest: ImageRequest) {
        imageRequest.into(binding.baseInfoView.dealIcon)
    }

    private fun setAssetName(assetName: String) {
        binding.baseInfoView.dealAssetName.text = assetName
    }

    private fun setIncome(income: String) {
        binding.baseInfoView.ixneFen.text = income
        binding.closedView.incomeValue.text = income
    }

    /**
     * SRC_ATOP tints the check icon's opaque pixels with the colour and keeps its transparency.
     */
    private fun setIncomeColor(color: Int) {
        binding.apply {
            baseInfoView.ixneFen.setTextColor(color)
            binding.closedView.apply {
                label.setTextColor(color)
                incomeValue.setTextColor(color)
                iconCheck.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            }
        }
    }

    private fun setInvestment(investment: String) {
        binding.baseInfoView.dealInvestment.text = investment
        binding.closedView.investmentValue.text = investment
    }

    private fun setRate(rate: String) {
        binding.baseInfoView.dealRate.text = rate
    }

    private fun setTrendColor(color: Int) {
        binding.baseInfoView.dealTrend.setColorFilter(color)
    }

    private fun setTrendAngle(angle: Float) {
        binding.baseInfoView.dealTrend.rotation = angle
    }

    /**
     * Yes is disabled together with close, so a prompt already open cannot confirm once closing is
     * disabled.
     */
    private fun setCloseEnabled(isEnabled: Boolean) {
        binding.closeView.apply {
            closeButton.isEnabled = isEnabled
            yesButton.isEnabled = isEnabled
        }
    }

    /**
     * Close and the confirmation trio are mutually exclusive: true hides close and shows text, yes
     * and no; false does the reverse.
     */
    private fun setCloseConfirmationVisible(isConfirmationVisible: Boolean) {
        binding.closeView.apply {
            closeButton.visibility = if (isConfirmationVisible) View.GONE else View.VISIBLE
            confirmationText.visibility = if (isConfirmationVisible) View.VISIBLE else HIDDEN_VISIBILITY
            yesButton.visibility = if (isConfirmationVisible) View.VISIBLE else HIDDEN_VISIBILITY
            noButton.visibility = if (isConfirmationVisible) View.VISIBLE else HIDDEN_VISIBILITY
        }
    }

    init {
        // Makes the visibility swaps below animate over 150 ms.
        binding.closeView.root.layoutTransition.setDuration(150L)
        binding.closeView.closeButton.setOnClickListener {
            setCloseConfirmationVisible(true)
        }
        binding.closeView.noButton.setOnClickListener {
            setCloseConfirmationVisible(false)
        }
        binding.closeView.yesButton.setOnClickListener {
            // The position is read at click time, so it reflects moves made since bind.
            closeButtonClickListener.invoke(bindingAdapterPosition)
        }
    }

    companion object {
        /**
         * Hidden controls use GONE, so they take no space in the layout.
         */
        const val HIDDEN_VISIBILITY = View.GONE
    }
}
