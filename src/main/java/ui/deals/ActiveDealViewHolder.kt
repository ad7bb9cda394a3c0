/*
 * Binds binary-option and tournament deal objects into one inflated item layout by writing into
 * its base-info, sell, progress-timer and closed-overlay sub-views. The four public bind methods
 * differ in how much they refresh. bindActiveBin and bindClosedTournament set every field and then
 * snap the overlay to match the deal state through bindClosedState. bindClosedBin and
 * bindActiveTournament refresh only income, colour, time and progress, then call
 * animateClosedIfNeeded, which can only slide the overlay in. Income, investment and colour go to
 * both the base view and the overlay, so the overlay repeats the same figures.
 */
package ui.deals

import app.cfd.asset.AssetImages.ImageRequest
import android.graphics.PorterDuff
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.channel.layoutInflater
import app.deals2.ActiveBinDealVo
import app.deals2.ActiveTournamentDealVo
import app.stories.args.ViewBindingInflater
import tournament.adapters.into
import com.lorremex.trading.databinding.AdapterItemPelsaTiaBinBinding

/**
 * By default the binding inflates the layout against parent without attaching it, as RecyclerView
 * expects for item views.
 */
internal class ActiveDealViewHolder(
    parent: ViewGroup,
    sellButtonClickListener: () -> Unit,
    private val binding: AdapterItemPelsaTiaBinBinding = ViewBindingInflater(AdapterItemPelsaTiaBinBinding::class.java)
        .inflate(parent.context.layoutInflater, parent, false),
) : BaseActiveDealViewHolder(binding.root, binding.closedView.root) {

    init {
        with(binding.binSellView) {
            // This is wired once at construction, so the same callback serves every deal this
            // holder later shows, and it receives no deal data.
            sellButtonContainer.setOnClickListener { sellButtonClickListener() }
        }
    }

    /**
     * Full bind: sets every field, including icon, name, rate and trend, that the partial binds
     * leave untouched.
     */
    fun bindActiveBin(activeBinDealVo: ActiveBinDealVo) {
        with(activeBinDealVo) {
            // DealsBaseView
            setIcon(assetImageRequest)
            setAssetName(assetName)
            setIncome(income)
            setInvestment(investments)
            setRate(openRate)
            setColor(incomeDealColor)

            // BinSellView
            setDealId(displayedId)

            // ProgressTimer
            setTime(timeToEnd)
            setProgress(progress)

            // The overlay is shown or hidden at once, with no animation, after its texts and
            // colours are already set above.
            bindClosedState(activeBinDealVo)

            // A null angle hides the trend arrow. A null colour clears the arrow's tint.
            updateTrendAngle(rotationAngleTrend)
            setTrendColor(colorTrend)
        }
    }

    /**
     * Partial refresh: icon, name, investment, rate, id and trend keep whatever the last full bind
     * wrote.
     */
    fun bindClosedBin(activeBinDealVo: ActiveBinDealVo) {
        with(activeBinDealVo) {
            setIncome(income)
            setColor(incomeDealColor)
            setTime(timeToEnd)
            setProgress(progress)

            // The overlay is never hidden here; a state that is not ClosedDealState leaves it as
            // it was.
            animateClosedIfNeeded(activeBinDealVo)
        }
    }

    /**
     * Same partial refresh as bindClosedBin, for a tournament deal.
     */
    fun bindActiveTournament(activeTournamentDealVo: ActiveTournamentDealVo) {
        with(activeTournamentDealVo) {
            setIncome(income)
            setColor(incomeDealColor)
            setTime(timeToEnd)
            setProgress(progress)

            animateClosedIfNeeded(activeTournamentDealVo)
        }
    }

    /**
     * Full bind for a tournament deal, matching bindActiveBin, with the overlay snapped rather
     * than animated.
     */
    fun bindClosedTournament(activeTournamentDealVo: ActiveTournamentDealVo) {
        with(activeTournamentDealVo) {
            setIcon(assetImageRequest)
            setAssetName(assetName)
            setIncome(income)
            setInvestment(investments)
            setRate(openRate)
            setColor(incomeDealColor)
            setTime(timeToEnd)
            setProgress(progress)

            updateTrendAngle(rotationAngleTrend)
            setTrendColor(colorTrend)

            setDealId(displayedId)

            bindClosedState(activeTournamentDealVo)
        }
    }

    private fun setTime(time: String) {
        with(binding.binProgressTimer) {
            progressText.text = time
        }
    }

    /**
     * Written to both the base row and the closed overlay so the two always show the same income.
     */
    private fun setIncome(income: String) {
        // DealsBaseView
        with(binding.binBaseInfoView) {
            ixneFen.text = income
        }

        with(binding.closedView) {
            incomeValue.text = income
        }
    }

    private fun setInvestment(investment: String) {
        with(binding.binBaseInfoView) {
            dealInvestment.text = investment
        }
        with(binding.closedView) {
            investmentValue.text = investment
        }
    }

    private fun setProgress(progress: Int) {
        // ProgressTimer
        with(binding.binProgressTimer) {
            // The true argument animates the bar to the new value instead of jumping.
            progressValue.setProgressCompat(progress, true)
        }
    }

    /**
     * One colour tints the row income, the overlay label, the overlay income and the check icon;
     * SRC_ATOP recolours only the icon's drawn pixels, keeping its shape.
     */
    private fun setColor(color: Int) {
        // DealsBaseView
        with(binding.binBaseInfoView) {
            ixneFen.setTextColor(color)
        }
        with(binding.closedView) {
            label.setTextColor(color)
            incomeValue.setTextColor(color)
            iconCheck.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }
    }

    private fun setDealId(id: String) {
        // BinSellView
        with(binding.binSellView) {
            dealId.text = id
        }
    }

    private fun setRate(rate: String?) {
        // DealsBaseView
        with(binding.binBaseInfoView) {
            // A null rate clears the text.
            dealRate.text = rate
        }
    }

    private fun setAssetName(assetName: String) {
        // DealsBaseView
        with(binding.binBaseInfoView) {
            dealAssetName.text = assetName
        }
    }

    private fun setIcon(assetImageRequest: ImageRequest) {
        // DealsBaseView
        with(binding.binBaseInfoView) {
            assetImageRequest.into(dealIcon)
        }
    }

    private fun setTrendColor(colorTrend: Int?) {
        colorTrend?.let {
            // A null colour removes any earlier tint, so a recycled row does not keep a previous
            // deal's colour.
            setDealTrendColor(colorTrend)
        } ?: binding.binBaseInfoView.dealTrend.clearColorFilter()
    }

    private fun updateTrendAngle(rotationAngleTrend: Float?) {
        with(binding.binBaseInfoView.dealTrend) {
            // Visibility is set first; with a null angle the arrow is hidden and its rotation is
            // left unchanged.
            isVisible = rotationAngleTrend != null
        }

        rotationAngleTrend?.let {
            updateDealRotationTrend(rotationAngleTrend)
        }
    }

    private fun updateDealRotationTrend(angle: Float) {
        with(binding.binBaseInfoView) {
            dealTrend.rotation = angle
        }
    }

    private fun setDealTrendColor(colorTrend: Int) {
        with(binding.binBaseInfoView) {
            dealTrend.setColorFilter(colorTrend)
        }
    }
}
