/*
 * Inflates the deposit toolbar layout and exposes the methods the presenter calls to change the
 * label, visibility, enabled state and loading state. Its presenter comes from the TradingGraph
 * dependency graph. The layout may or may not contain a separate rebuy button. When it does,
 * showRebuy and showAddFunds switch which of the two buttons is visible; when it does not, only
 * the payment button's text changes.
 */
package com.lorremex.trading.modules.trading.toolbar.components.deposit

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.isVisible
import com.lorremex.trading.R
import com.lorremex.trading.databinding.ViewToolbarDepositBinding
import app.channel.layoutInflater
import app.stories.args.ViewBindingInflater
import app.trading.di.TradingGraph
import com.synevik.view.PresenterView

class DepositToolbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PresenterView<DepositToolbarPresenter>(
    context,
    attrs,
    defStyleAttr,
    { TradingGraph.get(context).depositToolbarPresenter() }
) {

    private val binding: ViewToolbarDepositBinding =
        ViewBindingInflater(ViewToolbarDepositBinding::class.java).inflate(this.context.layoutInflater, this, true)

    init {
        binding.paymentButton.setOnClickListener { presenter.onPaymentClicked() }
        // Both buttons call the same presenter handler, which chooses between the rebuy screen and
        // the cashier by account type.
        binding.rebuyButton?.setOnClickListener { presenter.onPaymentClicked() }
    }

    fun showRebuy() {
        binding.paymentButton.setText(R.string.rebuy)
        binding.rebuyButton?.let {
            binding.paymentButton.isVisible = false
            it.isVisible = true
        }
    }

    fun showAddFunds() {
        binding.paymentButton.setText(R.string.add_funds_short)
        binding.rebuyButton?.let {
            binding.paymentButton.isVisible = true
            it.isVisible = false
        }
    }

    fun setPaymentEnabled(isEnabled: Boolean) {
        binding.paymentButton.isEnabled = isEnabled
        binding.rebuyButton?.isEnabled = isEnabled
    }

    fun setLoading(isInLoadingState: Boolean) {
        // Only the payment button shows a loading state; the rebuy button has none.
        binding.paymentButton.setLoadingState(isInLoadingState)
    }

    companion object
}
